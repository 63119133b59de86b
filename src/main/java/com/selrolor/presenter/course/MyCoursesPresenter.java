/*
 * Loads the user's own courses and course bundles, page by page, for a MyCoursesView. Each method
 * sends marker and limit as string parameters through addSubscription. The CourseListResp goes to
 * onCourseList, and errors go to showErrorMessage, with nothing delivered when getView() is null.
 */
package com.selrolor.presenter.course;

import com.selrolor.api.APIService;
import com.selrolor.api.ApiCallback;
import com.selrolor.presenter.base.BasePresenter;
import com.selrolor.resp.CourseListResp;

import java.util.HashMap;
import java.util.Map;

public class MyCoursesPresenter extends BasePresenter<MyCoursesView> {

    public MyCoursesPresenter(MyCoursesView view) {
        super.onCreate();
        super.attachView(view);
    }

    /**
     * 课件列表
     * @param marker
     * @param limit
     */
    public void postMyCourses(String marker, int limit) {
        // marker is passed unchanged, including null, and limit is converted by concatenation, so
        // 20 becomes "20".
        Map<String, String> map = new HashMap<>();
        map.put("marker", marker);
        map.put("limit", limit + "");
        addSubscription(APIService.postCourseMyCourses(map), new ApiCallback<CourseListResp>() {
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
    public void postMyBundles(String marker, int limit) {
        // Same parameters as postMyCourses, sent to the bundle request. Both report to
        // onCourseList, so the view has to know which one it asked for.
        Map<String, String> map = new HashMap<>();
        map.put("marker", marker);
        map.put("limit", limit + "");
        addSubscription(APIService.postCourseMyBundles(map), new ApiCallback<CourseListResp>() {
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
