/*
 * Callbacks HomeListPresenter uses to deliver home, login-setting and course results; the two
 * course callbacks get back the position passed with the request.
 */
package com.selrolor.presenter.tabbar;

import com.selrolor.presenter.base.BaseView;
import com.selrolor.resp.CourseByidsListResp;
import com.selrolor.resp.CourseListResp;
import com.selrolor.resp.HomePageResp;
import com.selrolor.resp.LoginResp;

public interface HomeView extends BaseView {
    void onHomeListSuccess(HomePageResp resp);

    void onSettingRes(LoginResp resp);

    void onCourseList(CourseListResp resp,int position);

    void onCourseByIds(CourseByidsListResp resp,int position);
}
