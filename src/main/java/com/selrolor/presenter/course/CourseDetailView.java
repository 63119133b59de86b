/*
 * Callbacks that CourseDetailPresenter calls with each response; showErrorMessage comes from
 * BaseView.
 */
package com.selrolor.presenter.course;

import com.selrolor.presenter.base.BaseView;
import com.selrolor.resp.CollectionResp;
import com.selrolor.resp.CourseDetailResp;
import com.selrolor.resp.StorePayRes;
import com.selrolor.resp.SuccessIntResp;
import com.selrolor.resp.SuccessMobileResp;
import com.selrolor.resp.SuccessResp;

public interface CourseDetailView extends BaseView {

    void onCourseDetail(CourseDetailResp model);

    /**
     * type is the int passed to postCourseBuyCourse, returned unchanged.
     */
    void onBuyFree(StorePayRes model, int type);

    void onWatch(SuccessIntResp model);
    void onContact(SuccessMobileResp model);

    void onCollectCourse(SuccessResp model);
    void onIsCollect(CollectionResp model);
    void onCancelCollect(SuccessResp model);

    void onVisit(SuccessResp model);
}
