/*
 * Presenter for an activity detail screen that sends six requests: detail, term list, favourite,
 * unfavourite, visit record and is-favourited. Each public method builds a string-to-string
 * parameter map and passes the matching APIService call to addSubscription with an ApiCallback. On
 * success the callback hands the response to the matching AcDetailView method. On failure it
 * passes the message to showErrorMessage, and onFinish does nothing. The view is attached in the
 * constructor, so requests can be issued as soon as the presenter exists.
 */
package com.selrolor.presenter.activity;

import com.selrolor.api.APIService;
import com.selrolor.api.ApiCallback;
import com.selrolor.presenter.base.BasePresenter;
import com.selrolor.resp.ActivityDetailResp;
import com.selrolor.resp.ActivityTermsResp;
import com.selrolor.resp.CollectionResp;
import com.selrolor.resp.SuccessResp;

import java.util.HashMap;
import java.util.Map;

public class AcDetailPresenter extends BasePresenter<AcDetailView> {
    public AcDetailPresenter(AcDetailView view) {
        // Base setup runs before the view is attached, the same order every presenter in this
        // package uses.
        onCreate();
        attachView(view);
    }

    //获取详情
    public void postActivityDetail(String activityId) {
        Map<String, String> map = new HashMap<>();
        map.put("activityId", activityId);
        addSubscription(APIService.postActivityDetail(map), new ApiCallback<ActivityDetailResp>() {
            @Override
            public void onSuccess(ActivityDetailResp model) {
                // The view is looked up when the reply arrives, not captured here, and delivery is
                // skipped if getView returns null at that point.
                if (getView() != null) {
                    getView().onActivityDetail(model);
                }
            }

            @Override
            public void onFailure(String msg) {
                // Failures reach the view only as the message string; no retry is attempted here.
                if (getView() != null) {
                    getView().showErrorMessage(msg);
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    //获取活动term列表
    public void postActivityTerms(String activityId, String marker, int limit) {
        Map<String, String> map = new HashMap<>();
        map.put("activityId", activityId);
        map.put("marker", marker);
        // The map holds only strings, so limit is turned into text, e.g. 20 becomes "20". Marker
        // is passed through unchanged, null included, since HashMap accepts null values.
        map.put("limit", "" + limit);
        addSubscription(APIService.postActivityTerms(map), new ApiCallback<ActivityTermsResp>() {
            @Override
            public void onSuccess(ActivityTermsResp model) {
                if (getView() != null) {
                    getView().onActivityTermList(model);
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

    //取消收藏 contentType=BUNDLE/COURSE
    public void postRemoveCollections(String contentType, String courseId) {
        Map<String, String> params = new HashMap<>();
        params.put("contentType", contentType);
        // The id is sent under the key contentId, paired with the contentType value.
        params.put("contentId", courseId);
        addSubscription(APIService.postRemoveCollections(params), new ApiCallback<SuccessResp>() {
            @Override
            public void onSuccess(SuccessResp model) {
                if (getView() != null) {
                    getView().onCannelCollect(model);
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

    //收藏课程
    public void postCollectCourse(String courseId) {
        Map<String, String> params = new HashMap<>();
        // The id goes out under the key activityId to postCollectActivity, and the reply is handed
        // to onCollectCourse.
        params.put("activityId", courseId);
        addSubscription(APIService.postCollectActivity(params), new ApiCallback<SuccessResp>() {
            @Override
            public void onSuccess(SuccessResp model) {
                if (getView() != null) {
                    getView().onCollectCourse(model);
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

    //访问记录
    public void postCourseVisit(String contentType, String courseId) {
        Map<String, String> params = new HashMap<>();
        // delay is always sent as "0" alongside the content type and id.
        params.put("delay", "0");
        params.put("contentType", contentType);
        params.put("contentId", courseId);
        addSubscription(APIService.postVisit(params), new ApiCallback<SuccessResp>() {
            @Override
            public void onSuccess(SuccessResp model) {
                if (getView() != null) {
                    getView().onVisit(model);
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
     * 判断 bundle 或课程是否已收藏
     */
    public void postCourseIsCollect(String contentType, String courseId) {
        Map<String, String> params = new HashMap<>();
        params.put("contentType", contentType);//BUNDLE
        params.put("contentId", courseId);
        // The same postBundleIsCollect call serves bundles and courses; only the contentType value
        // differs. The CollectionResp goes to onIsCollect.
        addSubscription(APIService.postBundleIsCollect(params), new ApiCallback<CollectionResp>() {
            @Override
            public void onSuccess(CollectionResp model) {
                if (getView() != null) {
                    getView().onIsCollect(model);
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
