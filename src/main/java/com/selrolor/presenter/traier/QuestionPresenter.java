/*
 * Creates a paid question for a trainer and reads the user's credit balance, passing the results
 * to a QuestionView. The create call sends the question text, privacy, amount, template and
 * payment details as strings. The returned order goes to onCreateOrder together with the caller's
 * type value. When a view is attached, failures from either request are shown through
 * showErrorMessage.
 */
package com.selrolor.presenter.traier;

import com.selrolor.api.APIService;
import com.selrolor.api.ApiCallback;
import com.selrolor.presenter.base.BasePresenter;
import com.selrolor.resp.StorePayRes;
import com.selrolor.resp.SuccessIntResp;

import java.util.HashMap;
import java.util.Map;

public class QuestionPresenter extends BasePresenter<QuestionView> {

    public QuestionPresenter(QuestionView view) {
        onCreate();
        attachView(view);
    }

    public void postQuestionCreate(String trainerId, int privacy, int askAmount,
                                   String templateId, String content, String contents,
                                   String payType, String payInfo, int type, String credit) {
        Map<String, String> map = new HashMap<>();
        map.put("trainerId", trainerId);
        // privacy and askAmount become decimal text, so a privacy of 1 is sent as "1".
        map.put("privacy", "" + privacy);
        map.put("askAmount", "" + askAmount);
        map.put("templateId", templateId);
        map.put("content", content);
        map.put("contents", contents);
        map.put("payType", payType);
        map.put("payInfo", payInfo);
        // type is not sent to the server; the callback captures it and passes it to onCreateOrder.
        map.put("credit", credit);
        addSubscription(APIService.postAskQuestion(map), new ApiCallback<StorePayRes>() {
            @Override
            public void onSuccess(StorePayRes model) {
                if (getView() != null) {
                    getView().onCreateOrder(model, type);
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

    public void postUserStoreCredit() {
        // Sent with no parameters, unlike AnswerPresenter's version, which adds accountType basic.
        Map params = new HashMap<String, String>();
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
