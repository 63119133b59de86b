/*
 * View callback that receives a DonateResp through onPresent, alongside what BaseView declares.
 */
package com.selrolor.presenter.me_center;

import com.selrolor.presenter.base.BaseView;
import com.selrolor.resp.DonateResp;

public interface PresentView extends BaseView {
    void onPresent(DonateResp model);
}
