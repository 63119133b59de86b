/*
 * Callbacks LiveUserPresenter uses to report each live-room request; most receive only the
 * response, while onChatUserProfile also gets back the avatar, name and user id given to the
 * request.
 */
package com.selrolor.presenter.traier;

import com.selrolor.presenter.base.BaseView;
import com.selrolor.resp.LiveGiftsResp;
import com.selrolor.resp.LiveRewardRankResp;
import com.selrolor.resp.LiveVisitResp;
import com.selrolor.resp.LiveVmsgsResp;
import com.selrolor.resp.RewardBankResp;
import com.selrolor.resp.SuccessResp;
import com.selrolor.resp.UserProfileResp;

public interface LiveUserView extends BaseView{
    void onVisitLive(LiveVisitResp resp);
    void onIsAdmine(SuccessResp resp);
    void onLiveMsgs(LiveVmsgsResp resp);
    void onLiveGifts(LiveGiftsResp resp);
    void onSendMsg(SuccessResp resp);
    void onUserProfil(UserProfileResp resp);
    void onFollowUser(SuccessResp resp);
    void onLiveRewardRankResponse(LiveRewardRankResp resp);
    void onLiveMuteableRankResponse(RewardBankResp resp);
    void onUnMuteSuccess(SuccessResp resp);
    void onMuteSuccess(SuccessResp resp);
    /**
     * The three strings are the values passed to postChatUserProfile, returned unchanged.
     */
    void onChatUserProfile(UserProfileResp resp,String avater,String name,String userId);
}
