/*
 * Callback contract that a present-detail screen implements to receive the fetched details.
 */
package com.selrolor.presenter.present;

import com.selrolor.presenter.base.BaseView;
import com.selrolor.resp.PresentDetailResp;

public interface PresentDetailView extends BaseView {
    void onSuccess(PresentDetailResp resp);
}
