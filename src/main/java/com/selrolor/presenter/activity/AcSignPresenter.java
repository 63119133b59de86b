/*
 * Presenter for an activity sign-up screen that loads the activity detail and submits an
 * application with payment details. Both methods build a string map and pass the APIService call
 * to addSubscription with an ApiCallback. On success the callback hands the response to
 * AcSignView, and on failure it passes the message to showErrorMessage. onFinish is left empty.
 */
package com.selrolor.presenter.activity;

import com.selrolor.api.APIService;
import com.selrolor.api.ApiCallback;
import com.selrolor.presenter.base.BasePresenter;
import com.selrolor.resp.ActivityDetailResp;
import com.selrolor.resp.StorePayRes;

import java.util.HashMap;
import java.util.Map;

public class AcSignPresenter extends BasePresenter<AcSignView> {
    public AcSignPresenter(AcSignView view) {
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
                // Skipped when getView returns null at the time the reply arrives.
                if (getView() != null) {
                    getView().onActivityDetail(model);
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

    //报名参加活动
    public void postActivityApply(String apply, String payType, String payInfo) {
        // The three values go to postActivityApply unchanged, as separate string fields whose
        // format is left to the caller. The StorePayRes reply goes to onStorPay.
        Map<String, String> map = new HashMap<>();
        map.put("apply", apply);
        map.put("payType", payType);
        map.put("payInfo", payInfo);
        addSubscription(APIService.postActivityApply(map), new ApiCallback<StorePayRes>() {
            @Override
            public void onSuccess(StorePayRes model) {
                if (getView() != null) {
                    getView().onStorPay(model);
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
