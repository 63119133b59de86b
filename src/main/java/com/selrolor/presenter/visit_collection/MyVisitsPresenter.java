/*
 * Drives the my-visits screen. It loads a visit list by content type, removes one visit, and loads
 * a course detail, each through an APIService request passed to addSubscription. Successful
 * results go to MyVisitsView, failures go to showErrorMessage, and every callback skips the view
 * when getView() returns null. The removal and course detail callbacks echo back data the caller
 * supplied, the list position and the courseId, instead of taking it from the response.
 */
package com.selrolor.presenter.visit_collection;

import com.selrolor.api.APIService;
import com.selrolor.api.ApiCallback;
import com.selrolor.presenter.base.BasePresenter;
import com.selrolor.resp.CollectionListResp;
import com.selrolor.resp.CourseDetailResp;
import com.selrolor.resp.SuccessResp;

import java.util.HashMap;
import java.util.Map;

public class MyVisitsPresenter extends BasePresenter<MyVisitsView> {
    public MyVisitsPresenter(MyVisitsView myVisitsView) {
        onCreate();
        attachView(myVisitsView);
    }

    /**
     * 足迹列表
     */
    public void postCollectVisits(String contentType, String marker,int limit) {
        Map<String,String> map = new HashMap<>();
        map.put("contentType",contentType);
        map.put("marker",marker);
        // limit becomes its decimal string, for example 10 becomes "10". contentType and marker
        // are sent as given, nulls included.
        map.put("limit",limit+"");
        addSubscription(APIService.postCollectVisits(map), new ApiCallback<CollectionListResp>() {
            @Override
            public void onSuccess(CollectionListResp model) {
                {
                    if (getView() != null) {
                        // The list response uses the same CollectionListResp type as the
                        // collection screen and goes whole to the view's onSuccess.
                        getView().onSuccess(model);
                    }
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
     * 删除足迹
     */
    public void postRemoveVisit(String visitId, int position) {

        Map             params = new HashMap();
        // Only visitId is sent; position never reaches the server.
        params.put("visitId", visitId);
        addSubscription(APIService.postRemoveVisits(params), new ApiCallback<SuccessResp>() {
            @Override
            public void onSuccess(SuccessResp model) {
                if (getView() != null) {
                    // The view gets back the caller's position, captured by the callback, only
                    // after the server reports success; on failure, no removal is reported.
                    getView().onRemoveVisit(position);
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

    public void postCourseDetail( String courseId) {
        Map<String,String> map = new HashMap<>();
        map.put("courseId",courseId);
        addSubscription(APIService.postCourseCourse(map), new ApiCallback<CourseDetailResp>() {
            @Override
            public void onSuccess(CourseDetailResp model) {
                if (getView() != null) {
                    // courseId, captured from the argument, is passed with the detail. This tells
                    // the view which course the response belongs to.
                    getView().onCourseDetail(model, courseId);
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
