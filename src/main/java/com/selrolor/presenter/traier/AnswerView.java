/*
 * Callbacks for AnswerPresenter: the question list, the detail, the home page, a purchase result
 * paired with its list position, and the user's balance.
 */
package com.selrolor.presenter.traier;

import com.selrolor.presenter.base.BaseView;
import com.selrolor.resp.AnswerResp;
import com.selrolor.resp.QuestionDetailResp;
import com.selrolor.resp.QuestionHomeResp;
import com.selrolor.resp.StorePayRes;
import com.selrolor.resp.SuccessIntResp;

public interface AnswerView extends BaseView {
    void onSuccess(AnswerResp resp);
    void onQuestionDetail(QuestionDetailResp resp);
    void onQuestionHome(QuestionHomeResp resp);
    void onQuestionPay(StorePayRes resp,int position);
    void onFianceOverall(SuccessIntResp resp);
}
