/*
 * Callbacks for GoogleAccPresenter, one per request (settings, balance, recharge result and
 * contact reply); failures use the inherited showErrorMessage.
 */
package com.selrolor.presenter.me_center;

import com.selrolor.presenter.base.BaseView;
import com.selrolor.resp.GoogleCoinSettingResp;
import com.selrolor.resp.SuccessIntResp;
import com.selrolor.resp.SuccessMobileResp;
import com.selrolor.resp.SuccessResp;

public interface GoogleAccView extends BaseView{
    void onGoogleSettings(GoogleCoinSettingResp model);
    void onFianceOverall(SuccessIntResp model);
    void onRechargeSuccess(SuccessResp model);
    void onContact(SuccessMobileResp model);
}
