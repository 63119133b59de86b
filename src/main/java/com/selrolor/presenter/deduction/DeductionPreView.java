/*
 * Callbacks a view implements to receive DeductionPresenter results: the created order with its
 * echoed type, the quota count, and the pre-trade result with its echoed display flags.
 */
package com.selrolor.presenter.deduction;

import com.selrolor.presenter.base.BaseView;
import com.selrolor.resp.PreTradeResp;
import com.selrolor.resp.StorePayRes;
import com.selrolor.resp.SuccessIntResp;

public interface DeductionPreView extends BaseView {

    public void onCreateOrder(StorePayRes model, int type);

    public void onQuotanum(SuccessIntResp model);

    public void onPreTradeResp(PreTradeResp model, boolean isShowPop, boolean isPreAcount, int buyOrDonateType);
}
