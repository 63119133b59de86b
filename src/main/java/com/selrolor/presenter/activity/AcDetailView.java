/*
 * Callbacks through which AcDetailPresenter hands each successful response to the screen, one per
 * request type; failures go through the inherited showErrorMessage.
 */
package com.selrolor.presenter.activity;

import com.selrolor.presenter.base.BaseView;
import com.selrolor.resp.ActivityDetailResp;
import com.selrolor.resp.ActivityTermsResp;
import com.selrolor.resp.CollectionResp;
import com.selrolor.resp.SuccessResp;

public interface AcDetailView extends BaseView {
    void onActivityDetail(ActivityDetailResp resp);

    void onActivityTermList(ActivityTermsResp resp);

    void onCollectCourse(SuccessResp resp);

    void onCannelCollect(SuccessResp resp);

    void onVisit(SuccessResp resp);

    void onIsCollect(CollectionResp resp);
}
