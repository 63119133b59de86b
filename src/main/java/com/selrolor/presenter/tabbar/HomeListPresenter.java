/*
 * Fetches the home tab's data from the server and hands each result to a HomeView. Each public
 * method builds a string parameter map and gives the APIService request and an ApiCallback to
 * addSubscription. The callback sends a success to the matching view method and a failure message
 * to showErrorMessage. Every callback first checks getView() for null, so a response that arrives
 * with no view attached is dropped. The two course requests carry a position chosen by the caller
 * back to the view unchanged.
 */
package com.selrolor.presenter.tabbar;

import com.selrolor.api.APIService;
import com.selrolor.api.ApiCallback;
import com.selrolor.presenter.base.BasePresenter;
import com.selrolor.resp.CourseByidsListResp;
import com.selrolor.resp.CourseListResp;
import com.selrolor.resp.HomePageResp;
import com.selrolor.resp.LoginResp;

import java.util.HashMap;
import java.util.Map;

public class HomeListPresenter extends BasePresenter<HomeView> {

    /**
     * Calls onCreate before attachView, the same order each presenter in this package set uses.
     */
    public HomeListPresenter(HomeView view) {
        onCreate();
        attachView(view);
    }

    public void postMediaHome() {
        // Sends an empty map, because the home request takes no parameters from this side.
        Map<String, String> map = new HashMap<>();
        addSubscription(APIService.postMediaHome(map), new ApiCallback<HomePageResp>() {
            @Override
            public void onSuccess(HomePageResp model) {
                if (getView() != null) {
                    getView().onHomeListSuccess(model);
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

    public void postDashReSiginLogin() {
        // Also sent with no parameters; the LoginResp goes to onSettingRes rather than to a login
        // callback.
        Map<String, String> map = new HashMap<>();
        addSubscription(APIService.postDashReSiginLogin(map), new ApiCallback<LoginResp>() {
            @Override
            public void onSuccess(LoginResp model) {
                if (getView() != null) {
                    getView().onSettingRes(model);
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

    public void postCourseList(String type, String marker, int limit,int position) {
        Map<String, String> map = new HashMap<>();
        // A null type becomes an empty string, while marker is put in as given, including null.
        map.put("type", type == null ? "":type);
        map.put("marker", marker);
        // The limit is sent as decimal text, so 20 becomes "20".
        map.put("limit", "" + limit);
        addSubscription(APIService.postCourseCourses(map), new ApiCallback<CourseListResp>() {
            @Override
            public void onSuccess(CourseListResp model) {
                if (getView() != null) {
                    // position is captured from the call, so the view can tell which list slot
                    // this page belongs to even when several requests overlap.
                    getView().onCourseList(model,position);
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

    public void postCourseCoursesByids(String courseIds,int position) {
        Map<String, String> map = new HashMap<>();
        // courseIds is sent as one string; joining several ids into it is left to the caller.
        map.put("courseIds", courseIds);
        addSubscription(APIService.postCourseCoursesByids(map), new ApiCallback<CourseByidsListResp>() {
            @Override
            public void onSuccess(CourseByidsListResp model) {
                if (getView() != null) {
                    getView().onCourseByIds(model,position);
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
