/*
 * Backs a my-questions screen: it loads the user's questions with a marker and limit, pays for a
 * question, and reads the basic credit balance. Each method builds a string map, passes the
 * APIService call to addSubscription, and sends the reply to its MeAQView callback, or the failure
 * message to showErrorMessage. The position for a purchase is not sent to the server; it rides in
 * the callback closure and comes back with the result. Replies that arrive with no view attached
 * are dropped.
 */
package com.selrolor.presenter.me_center;

import com.selrolor.api.APIService;
import com.selrolor.api.ApiCallback;
import com.selrolor.presenter.base.BasePresenter;
import com.selrolor.resp.AnswerResp;
import com.selrolor.resp.StorePayRes;
import com.selrolor.resp.SuccessIntResp;

import java.util.HashMap;
import java.util.Map;

public class MeAQPresenter extends BasePresenter<MeAQView> {

    /**
     * Calls onCreate, then attachView; nothing else is initialised.
     */
    public MeAQPresenter(MeAQView meAQView) {
        onCreate();
        attachView(meAQView);
    }

    /**
     * limit is sent as a decimal string, so 15 becomes "15". The AnswerResp goes to onAskQues.
     */
    public void postGetAskQuestion(String marker,int limit) {
        Map<String, String> map = new HashMap<>();
        map.put("marker", marker);
        map.put("limit", ""+limit);
        addSubscription(APIService.postMyQuestion(map), new ApiCallback<AnswerResp>() {
            @Override
            public void onSuccess(AnswerResp model) {
                if (getView() != null) {
                    getView().onAskQues(model);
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
     * The credits argument is sent under the key "credit". position is never sent; it is returned
     * with the StorePayRes through onQuestionPay, so buying with position 3 yields
     * onQuestionPay(model, 3).
     */
    public void postQuestionBuy(String questionId,String payType,String payInfo,int position,String credits) {
        Map<String, String> map = new HashMap<>();
        map.put("questionId", questionId);
        map.put("payType", payType);
        map.put("payInfo", payInfo);
        map.put("credit",credits);
        addSubscription(APIService.postQuestionBuy(map), new ApiCallback<StorePayRes>() {
            @Override
            public void onSuccess(StorePayRes model) {
                if (getView() != null) {
                    getView().onQuestionPay(model,position);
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
     * The user's "basic" credit balance, which the pay dialog offers to deduct.
     */
    public void postUserStoreCredit() {
        // accountType is fixed to "basic", matching AgentUpdatePresenter's balance request. The
        // reply goes to onFianceOverall.
        Map<String, String> map = new HashMap<>();
        map.put("accountType", "basic");
        addSubscription(APIService.postUserFinaceOverall(map), new ApiCallback<SuccessIntResp>() {
            @Override
            public void onSuccess(SuccessIntResp model) {
                if (getView() != null) {
                    getView().onFianceOverall(model);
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
