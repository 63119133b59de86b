/*
 * Receives the balance and bill page results produced by MyProfitsPresenter, one method per
 * request.
 */
package com.selrolor.presenter.me_center;

import com.selrolor.presenter.base.BaseView;
import com.selrolor.resp.BalanceOverAllResp;
import com.selrolor.resp.FananceBillsResp;

public interface MyProfitsView extends BaseView {
    void onFianceOverall(BalanceOverAllResp resp);

    void onFinaceList(FananceBillsResp resp);
}
