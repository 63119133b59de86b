/*
 * Callbacks that PersonalInfoPresenter uses to hand back results, one per request; errors arrive
 * through showErrorMessage from the BaseView side.
 */
package com.selrolor.presenter.me_center;

import com.selrolor.presenter.base.BaseView;
import com.selrolor.resp.SuccessResp;
import com.selrolor.resp.UpdatePerInfoRes;
import com.selrolor.resp.UploadResp;

public interface PersonalInfoView extends BaseView {

    void onSuccess(UpdatePerInfoRes model);

    /**
     * path is the local file path given to postUploadPic, returned unchanged.
     */
    void onCoverSuccess(UploadResp model,String path);

    void onGetCode(SuccessResp model);

    void LinePhone(SuccessResp model);
}
