/*
 * Serializable holder of three int values for a user profile, each starting at 0 and changed only
 * by its setter; it is the result type of UserProfileResp.
 */
package com.selrolor.resp;

import java.io.Serializable;

public class UserProfileBean implements Serializable {

    private int shareNum;
    private int rewardAmount;
    /**
     * Plain int with no range check, so any value passed to setMute is kept.
     */
    private int mute;

    public int getShareNum() {
        return shareNum;
    }

    public void setShareNum(int shareNum) {
        this.shareNum = shareNum;
    }

    public int getRewardAmount() {
        return rewardAmount;
    }

    public void setRewardAmount(int rewardAmount) {
        this.rewardAmount = rewardAmount;
    }

    public int getMute() {
        return mute;
    }

    public void setMute(int mute) {
        this.mute = mute;
    }
}
