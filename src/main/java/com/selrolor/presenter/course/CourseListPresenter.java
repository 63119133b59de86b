/*
 * Loads paged course lists for a CourseListView. Both request methods turn their arguments into
 * string parameters, send them through addSubscription, and deliver either a CourseListResp to
 * onCourseList or an error message to showErrorMessage. Both skip delivery when getView() is null.
 */
package com.selrolor.presenter.course;

import com.selrolor.api.APIService;
import com.selrolor.api.ApiCallback;
import com.selrolor.presenter.base.BasePresenter;
import com.selrolor.resp.CourseListResp;

import java.util.HashMap;
import java.util.Map;

public class CourseListPresenter extends BasePresenter<CourseListView> {

    public CourseListPresenter(CourseListView view) {
        super.onCreate();
        super.attachView(view);
    }

    /**
     * All three arguments are sent as strings. marker is passed as given, including null, and
     * limit is converted by concatenation, so 10 becomes "10".
     */
    public void postCourseList(String type, String marker, int limit) {
        Map<String, String> map = new HashMap<>();
        map.put("type", type);
        map.put("marker", marker);
        map.put("limit", limit + "");
        addSubscription(APIService.postCourseCourses(map), new ApiCallback<CourseListResp>() {
            @Override
            public void onSuccess(CourseListResp model) {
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

    /**
     * 课件包列表
     * @param marker
     * @param limit
     */
    public void postCourseBundles(String marker, int limit) {
        // This request takes the same marker and limit handling without type. It reports to the
        // same onCourseList as postCourseList, so the callback alone does not show which request
        // produced a list.
        Map<String, String> map = new HashMap<>();
        map.put("marker", marker);
        map.put("limit", limit + "");
        addSubscription(APIService.postCourseBundles(map), new ApiCallback<CourseListResp>() {
            @Override
            public void onSuccess(CourseListResp model) {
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
