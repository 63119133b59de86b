/*
 * Loads one page of the user's coupons and passes it to a MyActivityView. postActivityTickets
 * sends the marker and limit as string parameters through addSubscription. It then calls onSuccess
 * with the response or showErrorMessage with the failure text, and does nothing when no view is
 * attached.
 */
package com.selrolor.presenter.me_center;

import com.selrolor.api.APIService;
import com.selrolor.api.ApiCallback;
import com.selrolor.presenter.base.BasePresenter;
import com.selrolor.resp.MyActivityResp;

import java.util.HashMap;
import java.util.Map;

public class MyActivityPresenter extends BasePresenter<MyActivityView> {

    public MyActivityPresenter(MyActivityView view) {
        onCreate();
        attachView(view);
    }

    // 我的优惠券
    public void postActivityTickets(String marker, int limit) {
        Map<String, String> map = new HashMap<>(); // 创建map
        map.put("marker", marker);
        // limit becomes its decimal string, so 10 is sent as "10".
        map.put("limit", limit + "");

        addSubscription(APIService.postActivityTickets(map), new ApiCallback<MyActivityResp>() {
            @Override
            public void onSuccess(MyActivityResp model) {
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
}
