/*
 * Backs the store order list: it pages trades filtered by state, loads one trade's detail, removes
 * or pays a trade, and fetches the customer service contact. Each method sends a string parameter
 * map through addSubscription. The result goes to the matching MyOrderListView method, or the
 * failure message to showErrorMessage, and a null view skips both. The remove and pay calls carry
 * the row position through the callback so the view can update that row, and the presenter itself
 * holds no state between calls.
 */
package com.selrolor.presenter.me_center;

import com.selrolor.api.APIService;
import com.selrolor.api.ApiCallback;
import com.selrolor.presenter.base.BasePresenter;
import com.selrolor.resp.StorePayRes;
import com.selrolor.resp.StoreTradeListRes;
import com.selrolor.resp.SuccessMobileResp;
import com.selrolor.resp.SuccessResp;
import com.selrolor.resp.TradeDetailRes;

import java.util.HashMap;
import java.util.Map;

public class MyOrderListPresenter extends BasePresenter<MyOrderListView> {

    public MyOrderListPresenter(MyOrderListView view) {
        onCreate();
        attachView(view);
    }

    //获取店铺订单交易列表
    public void postStoreTrades(String state, String marker, int limit) {
        Map<String, String> map = new HashMap<>(); // 创建map
        map.put("state", state);
        map.put("marker", marker);
        // state, marker and limit together pick the page; limit is sent as text, so 20 becomes
        // "20".
        map.put("limit", limit + "");

        addSubscription(APIService.postStoreTrades(map), new ApiCallback<StoreTradeListRes>() {
            @Override
            public void onSuccess(StoreTradeListRes model) {
                if (getView() != null) {
                    getView().onOrderList(model);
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
    //获取客服联系方式
    public void CsContact() {
        // No parameters are needed for the contact lookup, so the map stays empty.
        Map<String, String> map = new HashMap<>(); // 创建map

        addSubscription(APIService.CsContact(map), new ApiCallback<SuccessMobileResp>() {
            @Override
            public void onSuccess(SuccessMobileResp model) {
                if (getView() != null) {
                    getView().onContact(model);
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

    //店铺移出指定交易
    public void postStorRemoveTrade(String tradeId, int position) {
        Map<String, String> map = new HashMap<>(); // 创建map
        // Only tradeId goes to the server; position is captured by the callback and returned with
        // the result so the view can find the affected row.
        map.put("tradeId", tradeId);

        addSubscription(APIService.postStorRemoveTrade(map), new ApiCallback<SuccessResp>() {
            @Override
            public void onSuccess(SuccessResp model) {
                if (getView() != null) {
                    getView().onCancleOrder(model, position);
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

    //店铺付款交易
    public void postStorPayTrade(String tradeId, int position, String payInfo, String payType) {
        Map<String, String> map = new HashMap<>(); // 创建map
        map.put("tradeId", tradeId);
        map.put("payInfo", payInfo);
        // payInfo and payType describe how to pay; as with removal, the row position stays on the
        // device and is handed back to onOrderPay.
        map.put("payType", payType);

        addSubscription(APIService.postStorPayTrade(map), new ApiCallback<StorePayRes>() {
            @Override
            public void onSuccess(StorePayRes model) {
                if (getView() != null) {
                    // A success passes both the pay response and the original position.
                    getView().onOrderPay(model, position);
                }
            }

            @Override
            public void onFailure(String msg) {
                if (getView() != null) {
                    // The failure path carries only the message; the position is not passed on.
                    getView().showErrorMessage(msg);
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    //店铺订单详情
    public void postStoreTradeDetail(String tradeId) {
        Map<String, String> map = new HashMap<>(); // 创建map
        map.put("tradeId", tradeId);

        addSubscription(APIService.postStoreTradeDetail(map), new ApiCallback<TradeDetailRes>() {
            @Override
            public void onSuccess(TradeDetailRes model) {
                if (getView() != null) {
                    // The detail result is forwarded whole, with no trade id attached, so the view
                    // has to relate it to the request it made.
                    getView().onTradeDetail(model);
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
