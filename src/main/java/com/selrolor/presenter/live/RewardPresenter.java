/*
 * Sends a reward payment for a live session and fetches an overall finance value. Each response
 * goes to RewardView, or the error text goes to showErrorMessage, skipped when the view is null.
 */
package com.selrolor.presenter.live;

import com.selrolor.api.APIService;
import com.selrolor.api.ApiCallback;
import com.selrolor.presenter.base.BasePresenter;
import com.selrolor.resp.StorePayRes;
import com.selrolor.resp.SuccessIntResp;

import java.util.HashMap;
import java.util.Map;

public class RewardPresenter extends BasePresenter<RewardView> {
    public RewardPresenter(RewardView view) {
        onCreate();
        attachView(view);
    }

    public void getReward(String liveId, int amount, String payType, String payInfo, String credits) {

        Map<String, String> map = new HashMap<>();
        map.put("liveId", liveId);
        // All values travel as strings. amount is concatenated, so 50 becomes "50".
        map.put("amount", amount + "");
        map.put("payInfo", payInfo);
        map.put("payType", payType);
        // The credits argument is sent under the singular key credit.
        map.put("credit", credits);
        addSubscription(APIService.getLiveReward(map), new ApiCallback<StorePayRes>() {
            @Override
            public void onSuccess(StorePayRes model) {
                if (getView() != null) {
                    getView().onLiveRewardRes(model);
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

    /**
     * Sends an empty raw map to the postUserFinaceOverall endpoint. The SuccessIntResp result is
     * delivered to onFianceOverall.
     */
    public void postUserStoreCredit() {
        Map params = new HashMap<>();

        addSubscription(APIService.postUserFinaceOverall(params), new ApiCallback<SuccessIntResp>() {
            @Override
            public void onSuccess(SuccessIntResp model) {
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
}
