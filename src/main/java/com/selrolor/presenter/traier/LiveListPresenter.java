/*
 * Loads one page of a trainer's live sessions and passes it to a LiveListView, or sends the
 * failure message to showErrorMessage.
 */
package com.selrolor.presenter.traier;

import com.selrolor.api.APIService;
import com.selrolor.api.ApiCallback;
import com.selrolor.presenter.base.BasePresenter;
import com.selrolor.resp.LiveListResp;

import java.util.HashMap;
import java.util.Map;

public class LiveListPresenter extends BasePresenter<LiveListView> {
    public LiveListPresenter(LiveListView view){
        onCreate();
        attachView(view);
    }

    public void getLives(String trainerId, String marker, int limit){
        Map<String, String> map = new HashMap<>();
        // The trainer id, paging marker and page size go in as strings, so a limit of 15 is sent
        // as "15".
        map.put("trainerId", trainerId);
        map.put("marker", marker);
        map.put("limit", "" + limit);
        addSubscription(APIService.postVliveMyLives(map), new ApiCallback<LiveListResp>() {
            @Override
            public void onSuccess(LiveListResp model) {
                // A page that arrives after getView() has become null is dropped by this check.
                if (getView() != null) {
                    getView().onLivesResponse(model);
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
