/*
 * Callbacks that receive a live room's reward ranking and its share ranking, each in its own
 * response type.
 */
package com.selrolor.presenter.traier;

import com.selrolor.presenter.base.BaseView;
import com.selrolor.resp.LiveRewardRankResp;
import com.selrolor.resp.LiveShareRankResp;

public interface LiveContriRankView extends BaseView {
    void onLiveRewardRankResponse(LiveRewardRankResp resp);
    void onLiveShareRankResponse(LiveShareRankResp resp);
}
