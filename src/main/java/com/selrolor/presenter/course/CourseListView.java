/*
 * Receives the course lists that CourseListPresenter loads.
 */
package com.selrolor.presenter.course;

import com.selrolor.presenter.base.BaseView;
import com.selrolor.resp.CourseListResp;

public interface CourseListView extends BaseView {

    void onCourseList(CourseListResp model);

}
