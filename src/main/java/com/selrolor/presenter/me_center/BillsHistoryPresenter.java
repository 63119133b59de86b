/*
 * Fetches bills history for one account type and passes it to the attached view. The caller
 * supplies marker, limit and account type on each call, so any position state between calls lives
 * in the view, not here.
 */
package com.selrolor.presenter.me_center;

import com.selrolor.api.APIService;
import com.selrolor.api.ApiCallback;
import com.selrolor.presenter.base.BasePresenter;
import com.selrolor.resp.BillsHistoryResp;

import java.util.HashMap;
import java.util.Map;

public class BillsHistoryPresenter extends BasePresenter<BIllsHistoryView> {

    public BillsHistoryPresenter(BIllsHistoryView billsHistory) {
        onCreate();
        attachView(billsHistory);
    }

    /**
     * limit is sent as a decimal string, so 20 becomes "20". marker and accountType go through
     * unchanged, with no default filled in.
     */
    public void postUserFinaceBills(String marker,int limit,String accountType) {
        Map<String, String> map = new HashMap<>();
        map.put("marker", marker);
        map.put("limit", ""+limit);
        map.put("accountType", accountType);
        addSubscription(APIService.postUserFinaceBills(map), new ApiCallback<BillsHistoryResp>() {
            @Override
            public void onSuccess(BillsHistoryResp model) {
                if (getView() != null) {
                    getView().onBillsHistory(model);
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
