/*
 * One callback per AgentUpdatePresenter request. onUseCreates also receives the position the
 * caller supplied, because that value is not part of the request sent to the server.
 */
package com.selrolor.presenter.me_center;

import com.selrolor.presenter.base.BaseView;
import com.selrolor.resp.AgentGradesRes;
import com.selrolor.resp.SuccessIntResp;
import com.selrolor.resp.UpdatePerInfoRes;
import com.selrolor.resp.UserAgentInfoResp;
import com.selrolor.resp.UserQueryProAmountRes;

public interface AgentUpdateView extends BaseView {
    void onAgentInfo(UserAgentInfoResp model);
    void onAgentList(AgentGradesRes model);
    void onPersonalSuccess(UpdatePerInfoRes model);
    void onFianceOverall(SuccessIntResp model);
    void onUseCreates(UserQueryProAmountRes model,int childPostition);
}
