/*
 * Entry point to which the WeChat SDK delivers payment results. handleIntent, called on create and
 * on every new intent, dispatches to onResp. onResp forwards pay results to the default EventBus
 * and then finishes, so the activity never stays on screen.
 */
package com.selrolor.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.selrolor.local_setting.LocalConstants;

import org.greenrobot.eventbus.EventBus;

/**
 * @Description: 微信支付回调，把 errCode 以字符串发到 EventBus（"0" 成功），由 WxPayModule 接收
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, LocalConstants.WX_APP_ID, true);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // getIntent then returns the latest result intent rather than the one the activity was
        // first started with.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Responses of other types are dropped, but the activity still finishes.
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // Posted as a plain String event, so only subscribers to String receive it.
            EventBus.getDefault().post(String.valueOf(baseResp.errCode));
        }
        finish();
    }
}
