/*
 * Screen callbacks for AcSignPresenter: one for the loaded activity detail and one for the
 * StorePayRes returned by an application.
 */
package com.selrolor.presenter.activity;

import com.selrolor.presenter.base.BaseView;
import com.selrolor.resp.ActivityDetailResp;
import com.selrolor.resp.StorePayRes;

public interface AcSignView extends BaseView {
    void onActivityDetail(ActivityDetailResp resp);

    void onStorPay(StorePayRes resp);

}
