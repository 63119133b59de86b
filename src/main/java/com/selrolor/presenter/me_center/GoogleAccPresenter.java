/*
 * Serves a Google-account screen with four requests: the coin settings, the "google" account
 * balance, a recharge that submits purchase data with its signature, and a CsContact lookup. Each
 * method builds a string map, passes the APIService request to addSubscription, and reports the
 * reply to its own GoogleAccView callback, or the failure text to showErrorMessage. The presenter
 * holds no state between calls, and replies that arrive while getView() is null are dropped.
 */
package com.selrolor.presenter.me_center;

import com.selrolor.api.APIService;
import com.selrolor.api.ApiCallback;
import com.selrolor.presenter.base.BasePresenter;
import com.selrolor.resp.GoogleCoinSettingResp;
import com.selrolor.resp.SuccessIntResp;
import com.selrolor.resp.SuccessMobileResp;
import com.selrolor.resp.SuccessResp;

import java.util.HashMap;
import java.util.Map;

public class GoogleAccPresenter extends BasePresenter<GoogleAccView> {

    /**
     * onCreate runs, then the view is attached; no other fields are set.
     */
    public GoogleAccPresenter(GoogleAccView upHomeView) {
        onCreate();
        attachView(upHomeView);
    }

    /**
     * Sends an empty map. The settings come back as a GoogleCoinSettingResp through
     * onGoogleSettings.
     */
    public void postUserGoogleSetting() {
        Map<String, String> map = new HashMap<>();
        addSubscription(APIService.postUserGoogleSetting(map), new ApiCallback<GoogleCoinSettingResp>() {
            @Override
            public void onSuccess(GoogleCoinSettingResp model) {
                if (getView() != null) {
                    getView().onGoogleSettings(model);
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
     * Uses the same endpoint as the basic-balance requests in other presenters, but with
     * accountType set to "google".
     */
    public void postUserStoreCredit() {
        Map<String, String> map = new HashMap<>();
        map.put("accountType","google");
        addSubscription(APIService.postUserFinaceOverall(map), new ApiCallback<SuccessIntResp>() {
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

    /**
     * purchaseData and signature are forwarded exactly as received, and no check on them happens
     * in this class. The result reaches onRechargeSuccess.
     */
    public void postUserRechargeGoogle(String purchaseData,String signature) {
        Map<String, String> map = new HashMap<>();
        map.put("purchaseData",purchaseData);
        map.put("signature",signature);
        addSubscription(APIService.postUserRechargeGoogle(map), new ApiCallback<SuccessResp>() {
            @Override
            public void onSuccess(SuccessResp model) {
                if (getView() != null) {
                    getView().onRechargeSuccess(model);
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
     * Takes no parameters; the SuccessMobileResp is handed to onContact.
     */
    public void CsContact() {
        Map<String, String> map = new HashMap<>();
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

}
