/*
 * Callback contract for a screen that receives a PromotionUrlAppResp.
 */
package com.selrolor.presenter.share;

import com.selrolor.presenter.base.BaseView;
import com.selrolor.resp.PromotionUrlAppResp;

public interface WebViewIView extends BaseView {
    void onSuccess(PromotionUrlAppResp resp);
}
