/*
 * Callback receiving the ActivityListResp that ActivitiesListPresenter loads.
 */
package com.selrolor.presenter.activity;

import com.selrolor.presenter.base.BaseView;
import com.selrolor.resp.ActivityListResp;

public interface ActivitiesListView extends BaseView {
    void onCourseList(ActivityListResp resp);
}
