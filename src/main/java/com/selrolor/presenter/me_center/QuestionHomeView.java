/*
 * Result callbacks for QuestionHomePresenter, one per request.
 */
package com.selrolor.presenter.me_center;

import com.selrolor.presenter.base.BaseView;
import com.selrolor.resp.QuestionHomeResp;
import com.selrolor.resp.StorePayRes;
import com.selrolor.resp.SuccessIntResp;

public interface QuestionHomeView extends BaseView {
    /**
     * position is the value passed to postQuestionBuy, returned unchanged.
     */
    void onQuestionPay(StorePayRes model, int position);

    void onQuestionHome(QuestionHomeResp model);

    void onFianceOverall(SuccessIntResp model);
}
