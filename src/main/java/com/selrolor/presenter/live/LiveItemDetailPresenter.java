/*
 * Drives a live item detail screen: load the detail, check, add or remove a collection, buy with
 * the present flag, fetch member info, record a visit, and look up a contact. Each public method
 * sends one request through addSubscription. It forwards the response to one LiveItemDetailView
 * method, or the error text to showErrorMessage, after checking the view for null. The methods
 * share no state in this class, so their results arrive independently and the view tells them
 * apart only by which callback fires.
 */
package com.selrolor.presenter.live;

import android.text.TextUtils;

import com.selrolor.api.APIService;
import com.selrolor.api.ApiCallback;
import com.selrolor.presenter.base.BasePresenter;
import com.selrolor.resp.CollectionResp;
import com.selrolor.resp.LiveLiveResp;
import com.selrolor.resp.MemInfoRes;
import com.selrolor.resp.StorePayRes;
import com.selrolor.resp.SuccessMobileResp;
import com.selrolor.resp.SuccessResp;

import java.util.HashMap;
import java.util.Map;

public class LiveItemDetailPresenter extends BasePresenter<LiveItemDetailView> {
    public LiveItemDetailPresenter(LiveItemDetailView view) {
        onCreate();
        attachView(view);
    }

    public void postLiveDetail(String liveId, String bundleId) {
        Map<String, String> map = new HashMap<>();
        // The live id is sent under the key courseId, not liveId. bundleId is added only when
        // TextUtils.isEmpty is false, so null and "" are both left out.
        map.put("courseId", liveId);
        if (!TextUtils.isEmpty(bundleId)){
            map.put("bundleId",bundleId);
        }
        addSubscription(APIService.postLiveLive(map), new ApiCallback<LiveLiveResp>() {
            @Override
            public void onSuccess(LiveLiveResp model) {
                if (getView() != null) {
                    getView().onLiveLiveRes(model);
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
     * The second argument, named bundleId, is sent as contentId alongside contentType. Success
     * goes to onCancelCollect.
     */
    public void postRemoveCollections(String contentType, String bundleId) {
        Map params = new HashMap<>();
        params.put("contentType", contentType);
        params.put("contentId", bundleId);
        addSubscription(APIService.postRemoveCollections(params), new ApiCallback<SuccessResp>() {
            @Override
            public void onSuccess(SuccessResp model) {
                if (getView() != null) {
                    getView().onCancelCollect(model);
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
     * Takes no input and sends an empty map. The response goes to onContact.
     */
    public void CsContact() {
        Map params = new HashMap<>();
        addSubscription(APIService.CsContact(params), new ApiCallback<SuccessMobileResp>() {
            @Override
            public void onSuccess(SuccessMobileResp model) {
                if (getView() != null) {
                    getView().onContact(model);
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
     * Adding a collection sends only courseId, while removal in postRemoveCollections sends
     * contentType and contentId, so the two calls use different keys.
     */
    public void postCollectCourse(String courseId) {
        Map params = new HashMap<>();
        params.put("courseId", courseId);
        addSubscription(APIService.postCollectCourse(params), new ApiCallback<SuccessResp>() {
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

    /**
     * Only courseId and present go into the request, with present sent as "true" or "false".
     * payType, payInfo and credit are taken but not put in the map. type is echoed back to
     * onBuyFree with the result.
     */
    public void postCourseBuyCourse(final String courseId, final boolean present, final String payType, String payInfo, String credit, final int type) {
        Map<String, String> map = new HashMap<>();
        map.put("courseId", courseId);
        map.put("present", present + "");
        addSubscription(APIService.postCourseBuyCourse(map), new ApiCallback<StorePayRes>() {
            @Override
            public void onSuccess(StorePayRes model) {
                if (getView() != null) {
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
     * Checks collected state through the postBundleIsCollect endpoint, with courseId sent as
     * contentId. The result goes to onIsCollect.
     */
    public void postCourseIsCollect(String contentType, String courseId) {
        Map params = new HashMap<>();
        params.put("contentType", contentType);
        params.put("contentId", courseId);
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
     * Takes no arguments and sends an empty map. Member info comes back through onMemInfo.
     */
    public void postUserMemInfo() {
        Map params = new HashMap<>();
        addSubscription(APIService.postUserMemInfo(params), new ApiCallback<MemInfoRes>() {
            @Override
            public void onSuccess(MemInfoRes model) {
                if (getView() != null) {
                    getView().onMemInfo(model);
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


    public void  postLiveVisit(String contentType, String liveId) {
        Map params = new HashMap<>();
        // delay is always "0". The live id is sent as contentId with the caller's contentType, and
        // success goes to onVisit.
        params.put("delay", "0");
        params.put("contentType", contentType);
        params.put("contentId", liveId);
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
}
