/*
 * Sends three order-related requests for a view: create a store trade, fetch a quota count, and
 * pre-calculate a trade. Each method builds a map of string form fields and passes the API call
 * plus a callback to addSubscription. The callback forwards the response to the matching
 * DeductionPreView method, or the error text to showErrorMessage. Arguments that are not sent,
 * such as type and the pre-trade flags, are captured by the callback and returned to the view with
 * the response.
 */
package com.selrolor.presenter.deduction;

import android.util.Log;

import com.selrolor.api.APIService;
import com.selrolor.api.ApiCallback;
import com.selrolor.presenter.base.BasePresenter;
import com.selrolor.resp.PreTradeResp;
import com.selrolor.resp.StorePayRes;
import com.selrolor.resp.SuccessIntResp;

import java.util.HashMap;
import java.util.Map;

public class DeductionPresenter extends BasePresenter<DeductionPreView> {

    /**
     * Calls onCreate before attachView, the same order every presenter here uses.
     */
    public DeductionPresenter(DeductionPreView view) {
        onCreate();
        attachView(view);
    }

    /**
     * type is not sent. It is final so the anonymous callback can capture it and hand it unchanged
     * to onCreateOrder, which lets the view tell which call finished.
     */
    public void postStorCreateTrade(String mediaId, final String payType, String payInfo, String input, final int type) {
        Map<String, String> map = new HashMap<>();
        map.put("mediaId", mediaId);
        map.put("payType", payType);
        map.put("payInfo", payInfo);
        map.put("input", input);
        Log.i("input", input);

        addSubscription(APIService.postStoreCreateTrade(map), new ApiCallback<StorePayRes>() {
            @Override
            public void onSuccess(StorePayRes model) {
                // Skips delivery when getView() returns null at the moment the response arrives,
                // so a late response is dropped instead of touching a missing view.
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

    public void postQuotaNum(String productType, String productId) {
        // The map is raw, so the String puts are unchecked. skuId is sent as an empty string on
        // every call.
        Map params = new HashMap<>();
        params.put("productType", productType);
        params.put("productId", productId);
        params.put("skuId", "");
        addSubscription(APIService.postQuotanum(params), new ApiCallback<SuccessIntResp>() {
            @Override
            public void onSuccess(SuccessIntResp model) {
                if (getView() != null) {
                    getView().onQuotanum(model);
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

    //预计算订单
    public void postUsrStorePreTrade(final String input, final boolean isShowPop, final boolean isPreAcount, final int buyOrDonateType) {
        // Only input is sent. isShowPop, isPreAcount and buyOrDonateType stay on the client and
        // are handed back to onPreTradeResp with the result.
        Map<String, String> params = new HashMap<>();
        params.put("input", input);
        addSubscription(APIService.postUsrStorePreTrade(params), new ApiCallback<PreTradeResp>() {
            @Override
            public void onSuccess(PreTradeResp model) {
                if (getView() != null) {
                    getView().onPreTradeResp(model, isShowPop, isPreAcount, buyOrDonateType);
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
