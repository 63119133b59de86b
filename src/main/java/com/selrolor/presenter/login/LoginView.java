/*
 * Callbacks for the login screen. LoginPresenter delivers each LoginResp to onSuccess and the
 * profile settings to onMediaProfile, and reports errors through the inherited showErrorMessage.
 */
package com.selrolor.presenter.login;

import com.selrolor.presenter.base.BaseView;
import com.selrolor.resp.LoginResp;
import com.selrolor.resp.RefreshRes;
import com.selrolor.resp.ShareSettingResp;
import com.selrolor.resp.SuccessResp;
import com.selrolor.resp.WxLoginResp;

public interface LoginView extends BaseView {
    void onSuccess(LoginResp loginResp);
    void onWxSuccess(WxLoginResp loginResp);
    void onRefreshSuccess(RefreshRes loginResp);
    void onUploadLogSuccess(SuccessResp model);
    void onMediaProfile(ShareSettingResp loginResp);
}
