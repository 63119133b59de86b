/*
 * Receives the visit list, the list position of a removed visit, and a course detail together with
 * its courseId.
 */
package com.selrolor.presenter.visit_collection;

import com.selrolor.presenter.base.BaseView;
import com.selrolor.resp.CollectionListResp;
import com.selrolor.resp.CourseDetailResp;

public interface MyVisitsView extends BaseView {
    void onSuccess(CollectionListResp model);

    void onRemoveVisit(int position);

    //详情
    void onCourseDetail(CourseDetailResp output, String courseId);
}
