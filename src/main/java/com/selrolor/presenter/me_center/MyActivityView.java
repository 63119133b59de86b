/*
 * Receives the coupon page loaded by MyActivityPresenter.
 */
package com.selrolor.presenter.me_center;

import com.selrolor.presenter.base.BaseView;
import com.selrolor.resp.MyActivityResp;

public interface MyActivityView extends BaseView {
    void onSuccess(MyActivityResp resp);
}
