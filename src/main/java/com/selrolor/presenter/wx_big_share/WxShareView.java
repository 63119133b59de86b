/*
 * Receives the share presenter's successful response; errors arrive through the inherited
 * showErrorMessage.
 */
package com.selrolor.presenter.wx_big_share;

import com.selrolor.presenter.base.BaseView;
import com.selrolor.resp.SuccessResp;

public interface WxShareView extends BaseView {

    void onSuccess(SuccessResp resp);
}
