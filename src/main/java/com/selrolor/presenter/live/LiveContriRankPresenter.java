/*
 * Loads two paged rankings for a live session, rewards and shares. Each result goes to
 * LiveContriRankView, or the error text goes to showErrorMessage. Both methods build the same
 * request fields and differ only in the endpoint and the view callback.
 */
package com.selrolor.presenter.live;

import android.text.TextUtils;

import com.selrolor.api.APIService;
import com.selrolor.api.ApiCallback;
import com.selrolor.presenter.base.BasePresenter;
import com.selrolor.presenter.traier.LiveContriRankView;
import com.selrolor.resp.LiveRewardRankResp;
import com.selrolor.resp.LiveShareRankResp;

import java.util.HashMap;
import java.util.Map;

public class LiveContriRankPresenter extends BasePresenter<LiveContriRankView> {
    public LiveContriRankPresenter(LiveContriRankView view) {
        onCreate();
        attachView(view);
    }

    public void getLiveRewardRank(String liveId, String marker, int limit, String bundleId) {
        Map<String, String> map = new HashMap<>();
        map.put("liveId", liveId);
        map.put("marker", marker);
        // limit is converted by string concatenation, so 20 becomes "20". marker is put in exactly
        // as given.
        map.put("limit", limit + "");
        // TextUtils.isEmpty is true for both null and "", so bundleId is sent only when it has
        // text. Otherwise the key is left out rather than sent blank.
        if (!TextUtils.isEmpty(bundleId)){
            map.put("bundleId",bundleId);
        }
        addSubscription(APIService.getLiveRewardRank(map), new ApiCallback<LiveRewardRankResp>() {
            @Override
            public void onSuccess(LiveRewardRankResp model) {
                if (getView() != null) {
                    getView().onLiveRewardRankResponse(model);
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
     * Uses the same fields and the same bundleId rule as getLiveRewardRank, but calls
     * getLiveShareRank and delivers to onLiveShareRankResponse.
     */
    public void getLiveShareRank(String liveId, String marker, int limit, String bundleId) {
        Map<String, String> map = new HashMap<>();
        map.put("liveId", liveId);
        map.put("marker", marker);
        map.put("limit", limit + "");
        if (!TextUtils.isEmpty(bundleId)){
            map.put("bundleId",bundleId);
        }
        addSubscription(APIService.getLiveShareRank(map), new ApiCallback<LiveShareRankResp>() {
            @Override
            public void onSuccess(LiveShareRankResp model) {
                if (getView() != null) {
                    getView().onLiveShareRankResponse(model);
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
