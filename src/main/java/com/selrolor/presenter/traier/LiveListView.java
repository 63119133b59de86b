/*
 * Callbacks for a list of live sessions: one for a loaded page and one for a removal result.
 */
package com.selrolor.presenter.traier;

import com.selrolor.presenter.base.BaseView;
import com.selrolor.resp.LiveListResp;
import com.selrolor.resp.SuccessResp;

public interface LiveListView extends BaseView {
    void onLivesResponse(LiveListResp resp);
    void onLiveRemove(SuccessResp resp);
}
