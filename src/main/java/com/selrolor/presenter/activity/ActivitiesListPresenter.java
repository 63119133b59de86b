/*
 * Presenter that fetches the activity list, filtered by timeState and limited by marker and limit.
 * It passes the ActivityListResp to ActivitiesListView.onCourseList, or the failure message to
 * showErrorMessage.
 */
package com.selrolor.presenter.activity;

import com.selrolor.api.APIService;
import com.selrolor.api.ApiCallback;
import com.selrolor.presenter.base.BasePresenter;
import com.selrolor.resp.ActivityListResp;

import java.util.HashMap;
import java.util.Map;

public class ActivitiesListPresenter extends BasePresenter<ActivitiesListView> {
    public ActivitiesListPresenter(ActivitiesListView view) {
        onCreate();
        attachView(view);
    }

    //获取活动列表
    public void postActivities(String timeState, String marker, int limit) {
        // All three values travel as strings; limit is converted, so 10 becomes "10", while marker
        // and timeState pass through as given.
        Map<String, String> map = new HashMap<>();
        map.put("marker", marker);
        map.put("limit", "" + limit);
        map.put("timeState", timeState);
        addSubscription(APIService.postActivities(map), new ApiCallback<ActivityListResp>() {
            @Override
            public void onSuccess(ActivityListResp model) {
                // The view is checked when the reply arrives; if it is null, the result is
                // dropped.
                if (getView() != null) {
                    getView().onCourseList(model);
                }
            }

            @Override
            public void onFailure(String msg) {
                if (getView() != null) {
                    getView().showErrorMessage(msg);
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }
}
