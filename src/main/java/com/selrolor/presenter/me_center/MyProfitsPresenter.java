/*
 * Loads the data for a profits screen: the overall balance and pages of commission bill entries.
 * Both methods send string parameters through addSubscription. The response goes to MyProfitsView,
 * or the failure message to showErrorMessage, and the view call is skipped when none is attached.
 * The two requests are independent and can run in either order.
 */
package com.selrolor.presenter.me_center;

import com.selrolor.api.APIService;
import com.selrolor.api.ApiCallback;
import com.selrolor.presenter.base.BasePresenter;
import com.selrolor.resp.BalanceOverAllResp;
import com.selrolor.resp.FananceBillsResp;

import java.util.HashMap;
import java.util.Map;

public class MyProfitsPresenter extends BasePresenter<MyProfitsView> {

    public MyProfitsPresenter(MyProfitsView view) {
        onCreate();
        attachView(view);
    }

    // 获取用户店铺余额接口
    public void postUserStoreCredit() {
        Map<String, String> map = new HashMap<>(); // 创建map

        // This balance call uses the postUserNewOverall endpoint and a BalanceOverAllResp, unlike
        // MemUpdatePresenter's method of the same name.
        addSubscription(APIService.postUserNewOverall(map), new ApiCallback<BalanceOverAllResp>() {
            @Override
            public void onSuccess(BalanceOverAllResp model) {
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

    // 用户佣金流水
    public void postUserFinanceBills(String marker, int limit) {
        Map<String, String> map = new HashMap<>(); // 创建map
        map.put("marker", marker);
        // Paging follows the same marker and limit scheme as the other lists here; a limit of 20
        // is sent as "20".
        map.put("limit", limit + "");

        addSubscription(APIService.postUserFinanceBills(map), new ApiCallback<FananceBillsResp>() {
            @Override
            public void onSuccess(FananceBillsResp model) {
                if (getView() != null) {
                    getView().onFinaceList(model);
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
