/*
 * Loads the store presents for a fragment. getData packs its three arguments into a map, requests
 * getStorePresents, and passes the DonateResp to the attached PresentView's onPresent, or the
 * failure message to showErrorMessage.
 */
package com.selrolor.presenter.me_center;

import com.selrolor.api.APIService;
import com.selrolor.api.ApiCallback;
import com.selrolor.presenter.base.BasePresenter;
import com.selrolor.resp.DonateResp;

import java.util.HashMap;
import java.util.Map;

public class DonateFragmentPresenter extends BasePresenter<PresentView> {

    public DonateFragmentPresenter(PresentView view) {
        onCreate();
        attachView(view);
    }

    /**
     * state and limit are converted by string concatenation, so state 0 and limit 10 become "0"
     * and "10". marker is sent as given, and the caller keeps it between calls.
     */
    public void getData(int state,String marker,int limit) {
        Map<String, String> map = new HashMap<>();
        map.put("state", ""+state);
        map.put("marker", marker);
        map.put("limit", ""+limit);
        addSubscription(APIService.getStorePresents(map), new ApiCallback<DonateResp>() {
            @Override
            public void onSuccess(DonateResp model) {
                if (getView() != null) {
                    getView().onPresent(model);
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
