/*
 * Receives poster data together with the fragment that requested it, and the result of
 * postBigDataShare.
 */
package com.selrolor.presenter.share;

import com.selrolor.bean.ui.ShareBean;
import com.selrolor.presenter.base.BaseView;
import com.selrolor.resp.SuccessResp;
import com.selrolor.share.ShareChoseFragment;

public interface ShareView extends BaseView {
    void onSuccess(ShareBean bean, ShareChoseFragment shareChoseFragment);

    void onBigDataShare(SuccessResp resp);
}
