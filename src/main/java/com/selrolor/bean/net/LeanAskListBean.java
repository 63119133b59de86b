/*
 * Data holder for one list entry that mixes fields filled from a server response with fields the
 * UI changes during playback, such as progress, restTime and the two status strings. It implements
 * MultiItemEntity so a BaseRecyclerViewAdapterHelper multi-type adapter can ask for its view type.
 * It implements Serializable so the whole entry can be written out with Java serialization. Each
 * field is reached only through a plain getter and setter; nothing is validated or derived.
 */
package com.selrolor.bean.net;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.selrolor.resp.bean.LabelBean;
import com.selrolor.resp.bean.ui.ResourceBean;
import com.selrolor.resp.bean.ui.TrainerBean;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of an instance fails with NotSerializableException if any non-null object
 * field, such as payload, user, trainer, resource or an element of contents, has a type that is
 * not Serializable.
 */
public class LeanAskListBean implements Serializable, MultiItemEntity {
    private int askAmount;
    private int coin;
    private String content;
    private String createdAt;
    private int deleted;
    private int favorNum;
    private int gainCoin;
    private String id;
    private int mediaId;
    /**
     * Accessed through getPlayLoad and setPlayLoad, not through accessors named after this field.
     */
    private PayloadBean payload;
    private int pinned;
    private int privacy;
    private int readNum;
    private int state;
    private com.selrolor.resp.bean.UserInfoBean user;
    private TrainerBean trainer;
    private ResourceBean resource;
    private int readAmount;
    private int paid;
    private String replyAt;
    /**
     * progress and restTime have no initial value, so they read as 0 and null until a setter runs;
     * nothing in this class keeps them consistent with each other.
     */
    private int progress;
    private String restTime;
    /**
     * setContents stores the given list itself and getContents returns that same list, so changes
     * made through either reference show up in this entry.
     */
    private List<LabelBean> contents;
    //播放的时候需要先显示：点击播放
    private String defaultStatus = "点击播放";
    /**
     * Unlike defaultStatus, playstatus starts as null and stays null until setPlaystatus is
     * called, so readers must handle null.
     */
    private String playstatus;
    /**
     * Stored and returned as given; getItemType does not read it.
     */
    private int type;
    private int income;


    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public String getRestTime() {
        return restTime;
    }

    public void setRestTime(String restTime) {
        this.restTime = restTime;
    }

    public List<LabelBean> getContents() {
        return contents;
    }

    public void setContents(List<LabelBean> contents) {
        this.contents = contents;
    }

    public ResourceBean getResource() {
        return resource;
    }

    public void setResource(ResourceBean resource) {
        this.resource = resource;
    }

    public PayloadBean getPlayLoad() {
        return payload;
    }

    public void setPlayLoad(PayloadBean payLoad) {
        this.payload = payLoad;
    }

    public TrainerBean getTrainer() {
        return trainer;
    }

    public void setTrainer(TrainerBean trainer) {
        this.trainer = trainer;
    }


    public int getCoin() {
        return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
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

    public com.selrolor.resp.bean.UserInfoBean getUser() {
        return user;
    }

    public void setUser(com.selrolor.resp.bean.UserInfoBean user) {
        this.user = user;
    }

    public int getAskAmount() {
        return askAmount;
    }

    public void setAskAmount(int askAmount) {
        this.askAmount = askAmount;
    }

    public int getDeleted() {
        return deleted;
    }

    public void setDeleted(int deleted) {
        this.deleted = deleted;
    }

    public int getMediaId() {
        return mediaId;
    }

    public void setMediaId(int mediaId) {
        this.mediaId = mediaId;
    }

    public int getReadAmount() {
        return readAmount;
    }

    public void setReadAmount(int readAmount) {
        this.readAmount = readAmount;
    }

    public int getPaid() {
        return paid;
    }

    public void setPaid(int paid) {
        this.paid = paid;
    }

    public String getReplyAt() {
        return replyAt;
    }

    public void setReplyAt(String replyAt) {
        this.replyAt = replyAt;
    }

    public String getPlaystatus() {
        return playstatus;
    }

    public void setPlaystatus(String playstatus) {
        this.playstatus = playstatus;
    }

    @Override
    public int getItemType() {
        return 0;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getDefaultStatus() {
        return defaultStatus;
    }

    /**
     * Replaces the initial prompt text; passing null makes getDefaultStatus return null.
     */
    public void setDefaultStatus(String fristPlayStatus) {
        this.defaultStatus = fristPlayStatus;
    }

    public int getIncome() {
        return income;
    }

    public void setIncome(int income) {
        this.income = income;
    }


}
