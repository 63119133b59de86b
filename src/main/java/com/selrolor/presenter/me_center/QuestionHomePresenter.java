/*
 * Backs the question home screen with three requests: loading the home data, buying a question,
 * and fetching the user's finance overview. Each method fills a map, passes the APIService call to
 * addSubscription with an ApiCallback, and forwards the reply to QuestionHomeView, while every
 * failure goes to showErrorMessage. A null check on getView() drops replies that arrive when no
 * view is returned. The purchase path carries the caller's position through to onQuestionPay
 * without sending it to the server.
 */
package com.selrolor.presenter.me_center;

import com.selrolor.api.APIService;
import com.selrolor.api.ApiCallback;
import com.selrolor.presenter.base.BasePresenter;
import com.selrolor.resp.QuestionHomeResp;
import com.selrolor.resp.StorePayRes;
import com.selrolor.resp.SuccessIntResp;

import java.util.HashMap;
import java.util.Map;

public class QuestionHomePresenter extends BasePresenter<QuestionHomeView> {

    public QuestionHomePresenter(QuestionHomeView v) {
        onCreate();
        attachView(v);
    }


    //获取问答首页信息
    public void postQuestionHome(){
        // The home request is sent with an empty parameter map.
        Map<String, String> map = new HashMap<>();
        addSubscription(APIService.postQuestionHome(map), new ApiCallback<QuestionHomeResp>() {
            @Override
            public void onSuccess(QuestionHomeResp model) {
                if (getView() != null) {
                    getView().onQuestionHome(model);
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



    //问答购买
    public void postQuestionBuy(String questionId, String payType, String payInfo, String credit, int position) {
        // position is not sent; it stays in the callback and is returned with the StorePayRes, so
        // the view can tell which item the payment result belongs to.
        Map<String, String> map = new HashMap<>();
        map.put("questionId",questionId);
        map.put("payType",payType);
        map.put("payInfo",payInfo);
        map.put("credit",credit);
        addSubscription(APIService.postQuestionBuy(map), new ApiCallback<StorePayRes>() {
            @Override
            public void onSuccess(StorePayRes model) {
                if (getView() != null) {
                    getView().onQuestionPay(model, position);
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

    // 用户财务总览
    public void postUserStoreCredit() {
        // The finance overview request also sends an empty map, and its reply goes to
        // onFianceOverall.
        Map params = new HashMap<>();
        addSubscription(APIService.postUserFinaceOverall(params), new ApiCallback<SuccessIntResp>() {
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
