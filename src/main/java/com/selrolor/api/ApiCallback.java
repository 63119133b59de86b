/*
 * Base RxJava subscriber for API calls that turns each response or error into onSuccess or
 * onFailure, then onFinish on error or completion. onStart calls onBegin before any item arrives.
 * onNext treats the item as a ResponseInfo, so M must be a ResponseInfo subtype. A non-zero
 * errcode counts as failure, and errcode 5 also tells login observers that the token is invalid.
 */
package com.selrolor.api;

import android.text.TextUtils;

import com.selrolor.observe.base_observe.ConstObserver;
import com.selrolor.observe.login_observe.LoginObserverService;
import com.selrolor.resp.ResponseInfo;
import com.selrolor.utils.ConvertType;
import com.selrolor.utils.LogUtil;

import okhttp3.HttpUrl;

import retrofit2.adapter.rxjava.HttpException;

import rx.Subscriber;

public abstract class ApiCallback<M> extends Subscriber<M> {

    public abstract void onSuccess(M model);

    public abstract void onFailure(String msg);

    public abstract void onFinish();

    public void onBegin() {
    }

    @Override
    public void onStart() {
        super.onStart();
        onBegin();
    }

    @Override
    public void onError(Throwable e) {
        String msg = "";
        e.printStackTrace();
        if (e instanceof HttpException) {     //HTTP错误
            HttpException httpException = (HttpException) e;
            int code = httpException.code();
            httpException.getMessage();
            LogUtil.d("code=" + code);
            // 504 gets the mapped text plus a fixed suffix, the same suffix the two message cases
            // below use. Other codes get only ConvertType.getNetError of the code as a string,
            // e.g. 404 becomes getNetError("404").
            if (code == 504) {
                msg = ConvertType.getNetError(code + "") + "KJDIEKFJDKFJSK312!.#@$^%$";
            } else {
                msg = ConvertType.getNetError(code + "");
            }
            onFailure(msg);
        } else {                       //其他异常
            // A null message becomes "" so the contains checks cannot throw. The host check comes
            // first, so a message that names the API server host and also contains "Connection
            // closed by peer" gets the host error text.
            String errmsg = e.getMessage() == null ? "" : e.getMessage();
            if (errmsg.contains(HttpUrl.parse(APIService.API_SERVER_URL).host()) || errmsg.contains("Handshake failed")) {
                msg = ConvertType.getNetError("api.wakkaa.com") + "KJDIEKFJDKFJSK312!.#@$^%$";
                onFailure(msg);
            } else if (errmsg.equals("timeout") || errmsg.contains("SSL handshake timed out") || errmsg.contains("Connection closed by peer")) {
                msg = ConvertType.getNetError("time") + "KJDIEKFJDKFJSK312!.#@$^%$";
                onFailure(msg);
            } else {
                onFailure(errmsg);
            }
        }
        // onFinish runs after onFailure on every error path, just as onCompleted runs it on
        // success.
        onFinish();
    }

    @Override
    public void onNext(M model) {
        ResponseInfo baseInfo = (ResponseInfo) model;
        if (baseInfo.getErrcode() != 0) {
            String msg = "";
            // With an empty errmsg the code-5 branch is skipped, so onFailure gets "" and login
            // observers are not notified.
            if (!TextUtils.isEmpty(baseInfo.getErrmsg())) {
                if (baseInfo.getErrcode() == 5) {
                    onFailure(baseInfo.getErrmsg());
                    LoginObserverService.getInstance().notifyDataChanged(ConstObserver.LOGIN_INVIAD_TOKEN);
                    return;
                } else {
                    msg = baseInfo.getErrmsg();
                }
            }
            onFailure(msg);
        } else {
            onSuccess(model);
        }
    }

    @Override
    public void onCompleted() {
        onFinish();
    }
}
