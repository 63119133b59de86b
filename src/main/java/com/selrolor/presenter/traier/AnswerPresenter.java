/*
 * Drives the question-and-answer screens: loading the question home, one question's detail, a
 * paged list of a trainer's questions, buying a question and reading the user's credit balance.
 * Each method fills a string map and gives the APIService call and an ApiCallback to
 * addSubscription. If a view is still attached, the callback routes a success to a specific
 * AnswerView method and failure text to showErrorMessage. No state is kept between calls; paging
 * depends only on the marker and limit the caller passes.
 */
package com.selrolor.presenter.traier;

import com.selrolor.api.APIService;
import com.selrolor.api.ApiCallback;
import com.selrolor.presenter.base.BasePresenter;
import com.selrolor.resp.AnswerResp;
import com.selrolor.resp.QuestionDetailResp;
import com.selrolor.resp.QuestionHomeResp;
import com.selrolor.resp.StorePayRes;
import com.selrolor.resp.SuccessIntResp;

import java.util.HashMap;
import java.util.Map;

public class AnswerPresenter extends BasePresenter<AnswerView> {

    public AnswerPresenter(AnswerView view) {
        onCreate();
        attachView(view);
    }

    public void postQuestionHome() {
        Map<String, String> map = new HashMap<>();
        // The question home request is sent with an empty map.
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

    public void postQuestionDetail(String questionId) {
        Map<String, String> map = new HashMap<>();
        // The id is sent as given, with no check for null or empty.
        map.put("questionId", questionId);
        addSubscription(APIService.postQuestionsDeatil(map), new ApiCallback<QuestionDetailResp>() {
            @Override
            public void onSuccess(QuestionDetailResp model) {
                if (getView() != null) {
                    getView().onQuestionDetail(model);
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

    public void postQuestionRoster(String trainerId, String marker, int limit) {
        Map<String, String> map = new HashMap<>();
        map.put("trainerId", trainerId);
        map.put("marker", marker);
        // marker and limit page the list: the caller passes the marker from the previous page and
        // a page size such as 10, which is sent as "10".
        map.put("limit", "" + limit);
        addSubscription(APIService.postQuestions(map), new ApiCallback<AnswerResp>() {
            @Override
            public void onSuccess(AnswerResp model) {
                if (getView() != null) {
                    getView().onSuccess(model);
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

    public void postQuestionBuy(String questionId, String payType, String postInfo, String credit,int position) {
        Map<String, String> map = new HashMap<>();
        map.put("questionId", questionId);
        map.put("payType", payType);
        // The postInfo argument is sent under the key payInfo.
        map.put("payInfo", postInfo);
        // credit stays a string, so the caller formats it; nothing here parses or checks it.
        map.put("credit", credit);
        addSubscription(APIService.postQuestionBuy(map), new ApiCallback<StorePayRes>() {
            @Override
            public void onSuccess(StorePayRes model) {
                if (getView() != null) {
                    // position comes back with the payment result so the view can update the row
                    // that was bought.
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

    public void postUserStoreCredit() {
        // Because this is a raw Map, the compiler does not check the types of the values put into
        // it.
        Map params = new HashMap<String, String>();
        // Unlike QuestionPresenter.postUserStoreCredit, this request names the basic account type.
        params.put("accountType", "basic");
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
