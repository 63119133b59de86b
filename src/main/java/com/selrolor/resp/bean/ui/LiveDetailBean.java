/*
 * Read-only record with an id, a title, a playback URL string, int state and counters, a
 * TrainerBean and a list of LiveProductBean. Only rewardAccount has a setter.
 */
package com.selrolor.resp.bean.ui;

import java.util.List;

public class LiveDetailBean {
    private String id;
    private String title;
    private String playbackUrl;
    private int liveState;
    private int buyNum;
    private int visitNum;
    /**
     * The one field that can be updated in place, through setRewardAccount; the other counters
     * keep their assigned values.
     */
    private int rewardAccount;
    private TrainerBean trainer;
    /**
     * getProducts returns the stored list itself, which may be null, and changes made through it
     * are visible in this bean.
     */
    private List<LiveProductBean> products;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getPlaybackUrl() {
        return playbackUrl;
    }

    public int getLiveState() {
        return liveState;
    }

    public int getBuyNum() {
        return buyNum;
    }

    public int getVisitNum() {
        return visitNum;
    }

    public int getRewardAccount() {
        return rewardAccount;
    }

    public void setRewardAccount(int rewardAccount) {
        this.rewardAccount = rewardAccount;
    }

    public TrainerBean getTrainer() {
        return trainer;
    }

    public List<LiveProductBean> getProducts() {
        return products;
    }
}
