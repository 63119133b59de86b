/*
 * Drives the my-collections screen. It loads a collection list by content type, removes one
 * collection, and loads a course detail, each through an APIService request passed to
 * addSubscription. Successful results go to MyCollectionView, failures go to showErrorMessage, and
 * every callback skips the view when getView() returns null. The removal and course detail
 * callbacks echo back data the caller supplied, the list position and the courseId, instead of
 * taking it from the response.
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

public class MyCollectionPresenter extends BasePresenter<MyCollectionView> {
    public MyCollectionPresenter(MyCollectionView myCollectionView) {
        onCreate();
        attachView(myCollectionView);
    }

    public void postCollections(String contentType, String marker, int limit) {
        Map<String, String> map = new HashMap<>();
        map.put("contentType", contentType);
        map.put("marker", marker);
        // limit becomes its decimal string, for example 10 becomes "10". contentType and marker
        // are sent as given.
        map.put("limit", limit + "");
        addSubscription(APIService.postCollections(map), new ApiCallback<CollectionListResp>() {
            @Override
            public void onSuccess(CollectionListResp model) {
                {
                    if (getView() != null) {
                        // The full CollectionListResp goes to the view's onSuccess. Merging it
                        // with rows already shown is left to the view.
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
     * 取消收藏
     */
    public void postRemoveCollections(String collectionId, int position) {

        Map params = new HashMap();
        // Only collectionId is sent; position stays on the client side.
        params.put("collectionId", collectionId);
        addSubscription(APIService.postRemoveCollections(params), new ApiCallback<SuccessResp>() {
            @Override
            public void onSuccess(SuccessResp model) {
                if (getView() != null) {
                    // The view gets back the position the caller passed, captured by the callback,
                    // rather than anything from the SuccessResp. It is reported only after the
                    // server succeeds, so on failure the row is not reported as removed.
                    getView().onCancelCollect(position);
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
    public void postCourseDetail(String courseId) {
        Map<String, String> map = new HashMap<>();
        map.put("courseId", courseId);
        addSubscription(APIService.postCourseCourse(map), new ApiCallback<CourseDetailResp>() {
            @Override
            public void onSuccess(CourseDetailResp model) {
                if (getView() != null) {
                    // courseId, captured from the argument, is passed along with the detail. This
                    // tells the view which course the response belongs to when more than one
                    // request is pending.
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
