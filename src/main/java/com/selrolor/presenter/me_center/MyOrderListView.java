/*
 * Callbacks MyOrderListPresenter invokes; the two that take a position receive the value given to
 * the remove or pay request, unchanged.
 */
package com.selrolor.presenter.me_center;

import com.selrolor.presenter.base.BaseView;
import com.selrolor.resp.StorePayRes;
import com.selrolor.resp.StoreTradeListRes;
import com.selrolor.resp.SuccessMobileResp;
import com.selrolor.resp.SuccessResp;
import com.selrolor.resp.TradeDetailRes;

public interface MyOrderListView extends BaseView {
    void onOrderList(StoreTradeListRes resp);//订单

    void onTradeDetail(TradeDetailRes resp);

    void onCancleOrder(SuccessResp resp, int position);

    void onOrderPay(StorePayRes resp, int position);

    /**
     * Receives the result of the customer service contact lookup.
     */
    void onContact(SuccessMobileResp resp);

}
