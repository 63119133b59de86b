/*
 * One entry in a list of questions the user asked, with counts, money values, state flags, the
 * answering trainer and the asking user. The text exists twice, as a list of LabelBean in contents
 * and as one String in content, and each has its own setter. Every value is a plain field with no
 * checks or derived data.
 */
package com.selrolor.resp.bean;

import com.selrolor.resp.bean.ui.TrainerBean;
import com.selrolor.resp.bean.ui.TrainerIdBean;

import java.util.List;

public class MeAskQuesListBean {
    /**
     * setContents writes this list; the String in content is separate and is not kept in step with
     * it.
     */
    private List<LabelBean> contents;
    /**
     * Kept as the raw String; no date parsing happens here.
     */
    private String createdAt;
    private int favorNum;
    private int gainCoin;
    private int income;
    private int state;
    /**
     * id is a String, so comparisons need equals rather than ==.
     */
    private String id;
    private int readNum;
    private int paid;
    private int pinned;
    private int privacy;
    private int coin;
    /**
     * The trainer is a full TrainerBean while the user is only a TrainerIdBean, so fewer fields
     * are available for the asker than for the trainer.
     */
    private TrainerBean trainer;
    private String content;
    private TrainerIdBean user;

    public int getCoin() {
        return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public List<LabelBean> getContents() {
        return contents;
    }

    public void setContents(List<LabelBean> content) {
        this.contents = content;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public int getFavorNum() {
        return favorNum;
    }

    public void setFavorNum(int favorNum) {
        this.favorNum = favorNum;
    }

    public int getGainCoin() {
        return gainCoin;
    }

    public void setGainCoin(int gainCoin) {
        this.gainCoin = gainCoin;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }


    public int getIncome() {
        return income;
    }

    public void setIncome(int income) {
        this.income = income;
    }

    public int getPaid() {
        return paid;
    }

    public void setPaid(int paid) {
        this.paid = paid;
    }

    public int getPinned() {
        return pinned;
    }

    public void setPinned(int pinned) {
        this.pinned = pinned;
    }

    public int getPrivacy() {
        return privacy;
    }

    public void setPrivacy(int privacy) {
        this.privacy = privacy;
    }

    public int getReadNum() {
        return readNum;
    }

    public void setReadNum(int readNum) {
        this.readNum = readNum;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public TrainerBean getTrainer() {
        return trainer;
    }

    public void setTrainer(TrainerBean trainer) {
        this.trainer = trainer;
    }

    public TrainerIdBean getUser() {
        return user;
    }

    public void setUser(TrainerIdBean user) {
        this.user = user;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
