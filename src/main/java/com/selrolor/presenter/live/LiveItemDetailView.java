/*
 * Callbacks that receive each LiveItemDetailPresenter result, one method per request. Errors
 * arrive through showErrorMessage, which comes from BaseView.
 */
package com.selrolor.presenter.live;

import com.selrolor.presenter.base.BaseView;
import com.selrolor.resp.CollectionResp;
import com.selrolor.resp.LiveLiveResp;
import com.selrolor.resp.MemInfoRes;
import com.selrolor.resp.StorePayRes;
import com.selrolor.resp.SuccessMobileResp;
import com.selrolor.resp.SuccessResp;

public interface LiveItemDetailView extends BaseView {
    void onLiveLiveRes(LiveLiveResp model);

    /**
     * type is the value passed to postCourseBuyCourse, returned unchanged.
     */
    void onBuyFree(StorePayRes model, int type);

    void onCollectCourse(SuccessResp model);

    void onCancelCollect(SuccessResp model);

    void onContact(SuccessMobileResp model);

    void onIsCollect(CollectionResp model);

    void onMemInfo(MemInfoRes model);

    void onVisit(SuccessResp model);
}
