/*
 * Starts a WeChat payment through the Open SDK and reports the result to an IOnPayListener.
 * sendRequest stores the listener, registers this object on the default EventBus and checks that
 * WeChat is installed. It then copies the server's PayInfoBean into a PayReq and sends it. The
 * result comes back later as a String event: onEvent unregisters first, so each sendRequest gets
 * at most one result, and then calls IOnSuccess for "0" or shows a toast and calls IOnFailed for
 * any other value.
 */
package com.selrolor.ui.module;

import android.content.Context;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.selrolor.R;
import com.selrolor.local_setting.LocalConstants;
import com.selrolor.resp.bean.PayInfoBean;
import com.selrolor.utils.CommonToast;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 微信支付
 */
public class WxPayModule {

    /**
     * Registered with the app id and used to send requests, while mIwxapi is only used for the
     * install check; both are created once and reused.
     */
    private IWXAPI api;
    private IOnPayListener mListener;
    private Context context;
    private IWXAPI mIwxapi;

    /**
     * 支付成功或失败都会以Event通知
     *
     * @param msg 0 表示支付成功   其他表示失败
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String msg) {
        // Unregistering first means that later String events on the bus do not reach this object
        // until sendRequest registers it again.
        EventBus.getDefault().unregister(this);
        if (msg.equals("0")) {
            if (mListener != null) {
                mListener.IOnSuccess();
            }
        } else {
            if (mListener != null) {
                if (msg.equals("-2")) {

                }
                CommonToast.showToast(R.string.wx_pay_failed);
                mListener.IOnFailed();
            }
        }
    }

    /**
     * 初始化微信支付需要使用的api
     */
    private void initWxApi(Context mContext) {
        api = WXAPIFactory.createWXAPI(mContext, LocalConstants.WX_APP_ID, true);
        api.registerApp(LocalConstants.WX_APP_ID);
    }

    /**
     * 发起微信支付
     *
     * @param mContext
     * @param payJson  接口请求的返回对象信息
     */
    public void sendRequest(Context mContext, PayInfoBean payJson, IOnPayListener listener) {
        mListener = listener;
        context = mContext;
        // EventBus 检查并注册 注销
        // EventBus 用于微信支付的时候回调处理
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (mIwxapi == null) {
            mIwxapi = WXAPIFactory.createWXAPI(mContext, LocalConstants.WX_APP_ID, true);
        }
        // Without WeChat no result event can arrive, so the registration made above is undone
        // here.
        if (!mIwxapi.isWXAppInstalled()) {
            CommonToast.showToast(R.string.not_install_wx_for_pay);
            EventBus.getDefault().unregister(this);
        } else {
            if (api == null) {
                initWxApi(mContext);
            }
            sendInfo(payJson);
        }

    }

    /**
     * 拼接数据发起调用微信
     *
     * @param payJson
     */
    private void sendInfo(PayInfoBean payJson) {
        // Every field is copied unchanged from the server response.
        PayReq req = new PayReq();
        req.appId = payJson.getAppid();
        req.partnerId = payJson.getPartnerid();
        req.prepayId = payJson.getPrepayid();
        req.nonceStr = payJson.getNoncestr();
        req.timeStamp = payJson.getTimestamp();
        req.packageValue = payJson.getPackageX();
        req.sign = payJson.getSign();
        req.extData = "app data";
        api.sendReq(req);
    }

    public void toastWxPaySuccess(Context mContext) {
        CommonToast.showToast(R.string.wx_pay_success);
    }

    public void toastWxPayFailed(Context mContext) {
        CommonToast.showToast(R.string.wx_pay_failed);
    }

    /**
     * 初始化 支付结果监听
     * @param listenera
     */
    public void setIOnPayListener(IOnPayListener listenera){
         mListener = listenera;
    }

    /**
     * 支付结果监听
     */
    public interface IOnPayListener{
        void IOnSuccess();

        void IOnFailed();
    }


}
