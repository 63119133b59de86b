/*
 * Callback contract for a view that receives a SuccessIntResp, and a StorePayRes together with an
 * int type.
 */
package com.selrolor.presenter.traier;

import com.selrolor.presenter.base.BaseView;
import com.selrolor.resp.StorePayRes;
import com.selrolor.resp.SuccessIntResp;

public interface QuestionView extends BaseView {
    void onFianceOverall(SuccessIntResp model);

    void onCreateOrder(StorePayRes model, int type);
}
