/*
 * Handles sign-up: one request asks for a verification code, and the other submits the account
 * together with that code. Both build a string map from their arguments, hand the APIService
 * request to addSubscription, and report to the attached RegisterView, checking getView() for null
 * first so that late replies are ignored. Nothing is stored between the two calls, so the view
 * must pass the code it received back into postRegister.
 */
package com.selrolor.presenter.login;

import android.util.Log;

import com.selrolor.api.APIService;
import com.selrolor.api.ApiCallback;
import com.selrolor.presenter.base.BasePresenter;
import com.selrolor.resp.RegisterResp;
import com.selrolor.resp.SuccessResp;

import java.util.HashMap;
import java.util.Map;

public class RegisterPresenter extends BasePresenter<RegisterView> {

    public RegisterPresenter(RegisterView registerView) {
        onCreate();
        attachView(registerView);
    }

    /**
     * Sends mobile, vcode, password and client in one request. A RegisterResp, not a SuccessResp,
     * comes back through onSuccess.
     */
    public void postRegister(String mobile, String password,String vcode,String client) {
        Map<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("vcode", vcode);
        map.put("password", password);
        map.put("client",client);
        addSubscription(APIService.postRegister(map), new ApiCallback<RegisterResp>() {
            @Override
            public void onSuccess(RegisterResp model) {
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


    /**
     * Takes the same five fields as the recovery-code request but sends them to postSignupCode.
     * The reply goes to onGetVerifyCode.
     */
    public void postGetVertifyCode(String mobile,String t,String p,String d,String v) {
        Map<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("t", t);
        map.put("p", p);
        map.put("d", d);
        map.put("v", v);
        Log.i("reVertifyCode",mobile+"/"+t+"/"+p+"/"+d+"/"+v);
        addSubscription(APIService.postSignupCode(map), new ApiCallback<SuccessResp>() {
            @Override
            public void onSuccess(SuccessResp model) {
                if (getView() != null) {
                    getView().onGetVerifyCode(model);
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
