/*
 * Receives the WeChat SDK's callback when the app is reopened with a sign-in result, then passes
 * the outcome to the app's login observer. onCreate and onNewIntent each hand the incoming intent
 * to the SDK, which calls back onResp. An authorization response that carries a code stores that
 * code in LoginObserverService and announces LOGIN_SUCCESS. One without a code announces
 * LOGIN_FAILED. onResp finishes the activity in every case. The private helpers build OAuth
 * endpoint URLs from the app id and their arguments.
 */
package com.selrolor.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.selrolor.local_setting.LocalConstants;
import com.selrolor.observe.base_observe.ConstObserver;
import com.selrolor.observe.login_observe.LoginObserverService;
import com.selrolor.presenter.wx_big_share.WxSharePresenter;
import com.selrolor.presenter.wx_big_share.WxShareView;
import com.selrolor.resp.SuccessResp;

/**
 * @Description: 微信登录回调
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler ,WxShareView {

    /**
     * Created in onCreate and reused by onNewIntent, which depends on onCreate having run first.
     */
    private IWXAPI api;
    private WxSharePresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The third argument, true, asks the SDK to check the calling app's signature.
        api = WXAPIFactory.createWXAPI(this, LocalConstants.WX_APP_ID, true);
        // Lets the SDK dispatch the launching intent to onReq or onResp on this handler.
        api.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent() current for a reused instance, then the new intent is
        // dispatched like the first one.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onResp(BaseResp baseResp) {

        // Only sign-in responses are examined; any other response type just finishes without
        // notifying observers.
        if(baseResp instanceof SendAuth.Resp){
            SendAuth.Resp newResp = (SendAuth.Resp) baseResp;
            //获取微信传回的code
            String code = newResp.code;
            // The code is stored before the notification, so observers handling LOGIN_SUCCESS can
            // read it; the return skips the finish() below.
            if (null!= code){
                LoginObserverService.getInstance().setData(code);
                LoginObserverService.getInstance().notifyDataChanged(ConstObserver.LOGIN_SUCCESS);
                finish();
                return;
            }else {
                // No code: no data is set, observers get LOGIN_FAILED, and control falls through
                // to finish().
                LoginObserverService.getInstance().notifyDataChanged(ConstObserver.LOGIN_FAILED);
            }
        }
        finish();
    }

    /**
     * 获取openid accessToken值用于后期操作
     * @param code 请求码
     */
    private void getOpenId(String code){
        // Token exchange URL with grant_type=authorization_code, combining the app id and the
        // received code.
        String path = "https://api.weixin.qq.com/sns/oauth2/access_token?appid="
                +LocalConstants.WX_APP_ID
                +"&secret="
                +"&code="
                + code
                + "&grant_type=authorization_code";
    }
    /**
     * 获取用户个人信息
     *
     * @param access_token access_token
     * @param openid       openid
     */
    private void getUserInfo(String access_token, String openid) {
        // Profile lookup URL built from the access token and openid.
        String url = "https://api.weixin.qq.com/sns/userinfo?access_token=" + access_token
                + "&openid=" + openid;
    }
    /**
     * 使用refresh_token刷新access_token
     *
     * @param refresh_token refresh_token
     */
    private void refreshToken(String refresh_token) {
        // Refresh URL using grant_type=refresh_token with the app id and the given refresh token.
        String url = "https://api.weixin.qq.com/sns/oauth2/refresh_token?"
                + "appid="+ LocalConstants.WX_APP_ID
                + "&grant_type=refresh_token" + "&refresh_token=" + refresh_token;
    }



    /**
     * These WxShareView callbacks have no body, so this activity shows no UI for errors, loading
     * or empty states.
     */
    @Override
    public void showNetWorkError() {

    }

    @Override
    public void showErrorMessage(String msg) {

    }

    @Override
    public void showLoadingDialog(String msg) {

    }

    @Override
    public void showLoadingView() {

    }

    @Override
    public void hideLoadingDialog() {

    }

    @Override
    public void hideLoadingView() {

    }


    @Override
    public void showEmptyView(int imgResId, int contentResId, int
            btnShowResId) {

    }

    @Override
    public void onSuccess(SuccessResp successResp) {
    }
}
