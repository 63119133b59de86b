/*
 * Receives the sign-up result and the verification-code reply from RegisterPresenter.
 */
package com.selrolor.presenter.login;

import com.selrolor.presenter.base.BaseView;
import com.selrolor.resp.RegisterResp;
import com.selrolor.resp.SuccessResp;

public interface RegisterView extends BaseView {
    void onSuccess(RegisterResp model);
    void onGetVerifyCode(SuccessResp model);
}
