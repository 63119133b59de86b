/*
 * Receives MeAQPresenter's results: the question list, a purchase result together with the
 * caller's position, and the balance.
 */
package com.selrolor.presenter.me_center;

import com.selrolor.presenter.base.BaseView;
import com.selrolor.resp.AnswerResp;
import com.selrolor.resp.StorePayRes;
import com.selrolor.resp.SuccessIntResp;

public interface MeAQView extends BaseView {
    void onAskQues(AnswerResp model);
    void onQuestionPay(StorePayRes model,int position);
    void onFianceOverall(SuccessIntResp model);
}
