/*
 * Callbacks for PersonalFgPresenter, one per request; failures from all six arrive through
 * showErrorMessage, inherited from BaseView.
 */
package com.selrolor.presenter.me_center;

import com.selrolor.presenter.base.BaseView;
import com.selrolor.resp.AgentGradesRes;
import com.selrolor.resp.BalanceOverAllResp;
import com.selrolor.resp.LoginResp;
import com.selrolor.resp.MemListRes;
import com.selrolor.resp.SuccessResp;
import com.selrolor.resp.UserProfilesResp;

public interface PersonalFgView extends BaseView {
    void onSettingRes(LoginResp resp);

    void onProfiles(UserProfilesResp resp);

    void onAgentList(AgentGradesRes resp);

    void onMemList(MemListRes resp);

    void onFianceOverall(BalanceOverAllResp resp);

    /**
     * Takes the SuccessResp returned by the customer count request.
     */
    void onCountCus(SuccessResp resp);
}
