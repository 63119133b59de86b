/*
 * Runs the login flows: a login keyed by wx and fb strings, a username/password login, a
 * re-sign-in request that sends no parameters, and a profile fetch. Each method builds a string
 * map, passes the matching APIService request to addSubscription, and routes the reply to the
 * attached LoginView. The three login requests all report through the same onSuccess(LoginResp),
 * so the view cannot tell from the callback alone which one completed; it must remember what it
 * asked for. Failures from any request reach showErrorMessage, and replies that arrive while
 * getView() is null are dropped.
 */
package com.selrolor.presenter.login;

import com.selrolor.api.APIService;
import com.selrolor.api.ApiCallback;
import com.selrolor.presenter.base.BasePresenter;
import com.selrolor.resp.LoginResp;
import com.selrolor.resp.ShareSettingResp;

import java.util.HashMap;
import java.util.Map;

public class LoginPresenter extends BasePresenter<LoginView> {

    /**
     * Base onCreate runs before the view is attached; the presenter sets no other fields.
     */
    public LoginPresenter(LoginView loginView) {
        onCreate();
        attachView(loginView);
    }

    /**
     * Both the wx and fb values are put in the map on every call, whichever one the caller
     * actually has. client and mediaId are sent alongside them.
     */
    public void postLoginWx(String loginStr, String fbloginStr, String client, String mediaId) {
        Map<String, String> map = new HashMap<>();
        map.put("wx", loginStr);
        map.put("fb", fbloginStr);
        map.put("client", client);
        map.put("mediaId", mediaId);
        addSubscription(APIService.postDashWxLogin(map), new ApiCallback<LoginResp>() {
            @Override
            public void onSuccess(LoginResp model) {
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
     * Sends an empty map. The ShareSettingResp goes to onMediaProfile rather than onSuccess.
     */
    public void postDMProfile() {
        Map<String, String> map = new HashMap<>();
        addSubscription(APIService.postDMProfile(map), new ApiCallback<ShareSettingResp>() {
            @Override
            public void onSuccess(ShareSettingResp model) {
                if (getView() != null) {
                    getView().onMediaProfile(model);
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
     * Also sends no parameters of its own, and reports through the same onSuccess as the other two
     * logins.
     */
    public void postDashReSiginLogin() {
        Map<String, String> map = new HashMap<>();
        addSubscription(APIService.postDashReSiginLogin(map), new ApiCallback<LoginResp>() {
            @Override
            public void onSuccess(LoginResp model) {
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
     * The keys here are username and password, unlike the mobile key that the register and
     * recovery presenters send.
     */
    public void postLoginPhone(String username, String password, String client, String mediaId) {
        Map<String, String> map = new HashMap<>();
        map.put("username", username);
        map.put("password", password);
        map.put("client", client);
        map.put("mediaId", mediaId);
        addSubscription(APIService.postDashboardLogin(map), new ApiCallback<LoginResp>() {
            @Override
            public void onSuccess(LoginResp model) {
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
