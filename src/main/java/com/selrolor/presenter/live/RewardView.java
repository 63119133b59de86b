/*
 * Callbacks for RewardPresenter: the reward payment result and the finance overview response.
 */
package com.selrolor.presenter.live;

import com.selrolor.presenter.base.BaseView;
import com.selrolor.resp.StorePayRes;
import com.selrolor.resp.SuccessIntResp;

public interface RewardView extends BaseView {

    void onLiveRewardRes(StorePayRes model);

    void onFianceOverall(SuccessIntResp model);
}
