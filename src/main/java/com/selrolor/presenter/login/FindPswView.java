/*
 * Callbacks that FindPswPresenter invokes, one per request, alongside the inherited error path.
 */
package com.selrolor.presenter.login;

import com.selrolor.presenter.base.BaseView;
import com.selrolor.resp.SuccessResp;

public interface FindPswView extends BaseView{
    void onSuccess(SuccessResp model);
    void onGetVerifyCode(SuccessResp model);
    void onGetValidVerifyCode(SuccessResp model,String mobile,String vcode);
}
