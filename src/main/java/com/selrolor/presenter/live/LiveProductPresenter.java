/*
 * Records a visit to a live session. It passes the LiveVisitResp to LiveProductView, or the
 * failure text to showErrorMessage, but only while getView() is not null.
 */
package com.selrolor.presenter.live;

import com.selrolor.api.APIService;
import com.selrolor.api.ApiCallback;
import com.selrolor.presenter.base.BasePresenter;
import com.selrolor.resp.LiveVisitResp;

import java.util.HashMap;
import java.util.Map;

public class LiveProductPresenter extends BasePresenter<LiveProductView> {
    public LiveProductPresenter(LiveProductView view) {
        onCreate();
        attachView(view);
    }

    public void postLiveVisit(String liveId) {
        Map<String, String> map = new HashMap<>();
        // Sends only liveId, under the key liveId, through postLiveVisit. Unlike
        // LiveItemDetailPresenter.postLiveVisit, it has no contentType or delay field.
        map.put("liveId", liveId);
        addSubscription(APIService.postLiveVisit(map), new ApiCallback<LiveVisitResp>() {
            @Override
            public void onSuccess(LiveVisitResp model) {
                if (getView() != null) {
                    getView().onVisitLive(model);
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
