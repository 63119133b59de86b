/*
 * Receives the visit result requested by LiveProductPresenter.postLiveVisit.
 */
package com.selrolor.presenter.live;

import com.selrolor.presenter.base.BaseView;
import com.selrolor.resp.LiveVisitResp;

public interface LiveProductView extends BaseView {
    void onVisitLive(LiveVisitResp resp);
}
