/*
 * Drives a password-recovery screen through three server requests: asking for a recovery code,
 * checking a code, and setting the new password. Each public method packs its arguments into a
 * string map, passes the matching APIService request to addSubscription with a callback, and
 * forwards the typed reply to its own FindPswView callback. Failure text goes to showErrorMessage.
 * No state is kept between the requests, so the order in which the screen calls them is up to the
 * view. Every callback checks getView() for null first, so a reply that arrives with no view
 * attached is dropped.
 */
package com.selrolor.presenter.login;

import com.selrolor.api.APIService;
import com.selrolor.api.ApiCallback;
import com.selrolor.presenter.base.BasePresenter;
import com.selrolor.resp.SuccessResp;

import java.util.HashMap;
import java.util.Map;

public class FindPswPresenter extends BasePresenter<FindPswView> {


    /**
     * Runs the base onCreate step and then binds the given view, so the callbacks below have a
     * view to report to without a separate attach call.
     */
    public FindPswPresenter(FindPswView pswView) {
        onCreate();
        attachView(pswView);
    }

    /**
     * Sends mobile, vcode and password together in one request. On success the SuccessResp goes to
     * onSuccess; on failure the message string goes to showErrorMessage.
     */
    public void postUserPassword(String mobile, String password,String vcode) {
        Map<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("vcode", vcode);
        map.put("password", password);
        addSubscription(APIService.postUserPasswod(map), new ApiCallback<SuccessResp>() {
            @Override
            public void onSuccess(SuccessResp model) {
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

            // Nothing runs on completion, so success and failure are the only signals the view
            // gets from this request.
            @Override
            public void onFinish() {

            }
        });
    }


    /**
     * Sends the mobile number plus the fields t, p, d and v exactly as given. The reply arrives at
     * onGetVerifyCode, not onSuccess, so the view can tell it apart from the password result.
     */
    public void postRePwdCode(String mobile,String t,String p,String d,String v) {
        Map<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("t", t);
        map.put("p", p);
        map.put("d", d);
        map.put("v", v);
        addSubscription(APIService.postRecoverpwdCode(map), new ApiCallback<SuccessResp>() {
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

    /**
     * The wire key here is "code", not "vcode" as in postUserPassword. The mobile and vcode
     * arguments are captured by the anonymous callback (allowed because they are effectively
     * final) and handed back with the reply, so the view receives the exact pair that was checked.
     */
    public void postPwdCode(String mobile,String vcode) {
        Map<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("code", vcode);
        addSubscription(APIService.postecoverpwdCode(map), new ApiCallback<SuccessResp>() {
            @Override
            public void onSuccess(SuccessResp model) {
                if (getView() != null) {
                    getView().onGetValidVerifyCode(model,mobile,vcode);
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
