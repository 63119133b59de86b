/*
 * Sends course-detail requests for one course page and hands each parsed response to a
 * CourseDetailView: detail, buying or free claim, support contact, collect, uncollect, collect
 * status, visit logging and viewing-time stats. Each public method builds a string map of request
 * parameters and passes the matching APIService request to addSubscription with an ApiCallback. On
 * success a callback calls the view method for its response type; on failure it calls
 * showErrorMessage. Every callback first checks getView() for null, so a response that arrives
 * while no view is attached is ignored. The view is attached in the constructor, so requests can
 * be made right after construction.
 */
package com.selrolor.presenter.course;

import android.text.TextUtils;

import com.selrolor.api.APIService;
import com.selrolor.api.ApiCallback;
import com.selrolor.presenter.base.BasePresenter;
import com.selrolor.resp.CollectionResp;
import com.selrolor.resp.CourseDetailResp;
import com.selrolor.resp.StorePayRes;
import com.selrolor.resp.SuccessIntResp;
import com.selrolor.resp.SuccessMobileResp;
import com.selrolor.resp.SuccessResp;

import java.util.HashMap;
import java.util.Map;

public class CourseDetailPresenter extends BasePresenter<CourseDetailView> {

    /**
     * Calls onCreate on the base presenter before attachView, so the view is attached by the time
     * any request method can run.
     */
    public CourseDetailPresenter(CourseDetailView view) {
        super.onCreate();
        super.attachView(view);
    }

    /**
     * 获取课程详细信息
     * @param courseId
     * @param bundleId
     */
    public void postCourseDetail(String courseId, String bundleId) {
        // courseId is always put, even when null, since HashMap accepts null values; bundleId is
        // added only when TextUtils.isEmpty is false. A null or "" bundleId leaves the key out, so
        // the request carries courseId alone.
        Map<String, String> map = new HashMap<>();
        map.put("courseId", courseId);
        if (!TextUtils.isEmpty(bundleId))
            map.put("bundleId", bundleId);
        addSubscription(APIService.postCourseCourse(map), new ApiCallback<CourseDetailResp>() {
            @Override
            public void onSuccess(CourseDetailResp model) {
                // If getView() is null the detail is dropped and nothing else happens.
                if (getView() != null) {
                    getView().onCourseDetail(model);
                }
            }

            @Override
            public void onFailure(String msg) {
                if (getView() != null) {
                    getView().showErrorMessage(msg);
                }
            }

            // Left empty, so there is no shared end-of-request step such as hiding a spinner; each
            // outcome is handled only in onSuccess or onFailure.
            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * 购买或领取免费课程
     * @param courseId
     */
    public void postCourseBuyCourse(String courseId, boolean present,
                                    final String payType, final String payInfo,
                                    final String credit, final int type) {
        // Only courseId and present go into the request. present becomes "true" or "false" through
        // string concatenation.
        Map<String, String> map = new HashMap<>();
        map.put("courseId", courseId);
        map.put("present", present + "");
        addSubscription(APIService.postCourseBuyCourse(map), new ApiCallback<StorePayRes>() {
            @Override
            public void onSuccess(StorePayRes model) {
                if (getView() != null) {
                    // type is never sent to the server; it is handed back unchanged with the
                    // result.
                    getView().onBuyFree(model, type);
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
     * 客服电话
     */
    public void CsContact() {
        // The map has no entries, so the support-contact request carries no parameters.
        Map params = new HashMap<>();
        addSubscription(APIService.CsContact(params), new ApiCallback<SuccessMobileResp>() {
            @Override
            public void onSuccess(SuccessMobileResp model) {
                if (getView() != null)
                    getView().onContact(model);
            }

            @Override
            public void onFailure(String msg) {
                if (getView() != null)
                    getView().showErrorMessage(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 移除收藏
     * @param contentType
     * @param courseId
     */
    public void postRemoveCollections(String contentType, String courseId) {
        // courseId is sent under the key contentId, together with contentType. postCourseIsCollect
        // uses the same two keys, so both calls address the item in the same way.
        Map params = new HashMap<>();
        params.put("contentType", contentType);
        params.put("contentId", courseId);
        addSubscription(APIService.postRemoveCollections(params), new ApiCallback<SuccessResp>() {
            @Override
            public void onSuccess(SuccessResp model) {
                if (getView() != null)
                    getView().onCancelCollect(model);
            }

            @Override
            public void onFailure(String msg) {
                if (getView() != null)
                    getView().showErrorMessage(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 收藏课程
     * @param courseId
     */
    public void postCollectCourse(String courseId) {
        // Collecting sends courseId under its own key, with no contentType, unlike removal and the
        // status check.
        Map params = new HashMap<>();
        params.put("courseId", courseId);
        addSubscription(APIService.postCollectCourse(params), new ApiCallback<SuccessResp>() {
            @Override
            public void onSuccess(SuccessResp model) {
                if (getView() != null)
                    getView().onCollectCourse(model);
            }

            @Override
            public void onFailure(String msg) {
                if (getView() != null)
                    getView().showErrorMessage(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 获取是否收藏
     * @param contentType
     * @param courseId
     */
    public void postCourseIsCollect(String contentType, String courseId) {
        Map params = new HashMap<>();
        params.put("contentType", contentType);
        params.put("contentId", courseId);
        // The collect status is fetched through postBundleIsCollect with contentType and
        // contentId, and the answer goes to onIsCollect.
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

    /**
     * 访问统计
     * @param contentType
     * @param courseId
     */
    public void postCourseVisit(String contentType, String courseId) {
        Map params = new HashMap<>();
        // delay is always sent as "0", because 0 + "" yields that string.
        params.put("delay", 0 + "");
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
     * 大数据统计停留时间
     *
     * @param visitToken
     * @param duration
     * @param drag
     * @param t1
     * @param t2
     */
    public void postBigDatawatch(String visitToken, int duration, int drag, int t1, int t2) {
        // Each int is sent as its decimal string, so a duration of 95 becomes "95" and a negative
        // value keeps its minus sign. visitToken is passed as given, including null.
        Map<String, String> params = new HashMap<>();
        params.put("visitToken", visitToken);
        params.put("duration", duration + "");
        params.put("drag", drag + "");
        params.put("t1", t1 + "");
        params.put("t2", t2 + "");
        // The stats reply goes to onWatch; failures reach showErrorMessage like every other
        // request here.
        addSubscription(APIService.postBigDatawatch(params), new ApiCallback<SuccessIntResp>() {
            @Override
            public void onSuccess(SuccessIntResp model) {
                if (getView() != null) {
                    getView().onWatch(model);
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
