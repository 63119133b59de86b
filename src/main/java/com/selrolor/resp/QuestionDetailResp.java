/*
 * Response wrapper whose nested ResultBean holds one question's data. That covers the content text
 * and a LabelBean contents list, several counters and int flags, and timestamps kept as strings.
 * It also holds a UserInfoBean, a TrainerBean, a ResourceBean and a PayloadBean. The wrapper
 * implements MultiItemEntity from com.chad.library, so it can sit directly in that library's
 * multi-type adapter lists. Counters and flags are primitive ints, so any of them left unset reads
 * as 0 rather than null.
 */
package com.selrolor.resp;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.selrolor.bean.net.PayloadBean;
import com.selrolor.resp.bean.LabelBean;
import com.selrolor.resp.bean.UserInfoBean;
import com.selrolor.resp.bean.ui.ResourceBean;
import com.selrolor.resp.bean.ui.TrainerBean;

import java.util.List;

public class QuestionDetailResp extends ResponseInfo implements MultiItemEntity {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    @Override
    public int getItemType() {
        return 0;
    }

    public static class ResultBean {

        /**
         * askAmount, coin, gainCoin, readAmount and income are plain int amounts, with no unit or
         * currency recorded here.
         */
        private int askAmount;
        private int coin;
        private String content;
        /**
         * contents is a separate list of LabelBean entries and is not built from the content
         * string.
         */
        private List<LabelBean> contents;
        /**
         * createdAt, replyAt and restTime are stored as raw strings, and no time parsing or
         * arithmetic happens in this class.
         */
        private String createdAt;
        private int gainCoin;
        private String id;
        /**
         * pinned, privacy, state, paid and deleted are int codes with no allowed values defined
         * here, so a missing one reads as 0.
         */
        private int pinned;
        private int privacy;
        private int readNum;
        private int state;
        private UserInfoBean user;
        /**
         * progress is an int and playstatus is a String. They are independent, and nothing here
         * keeps them in step.
         */
        private int progress;
        private String playstatus;
        private int type;
        private int favorNum;
        private String replyAt;
        private int paid;
        /**
         * mediaId is an int, unlike the String id of the question itself.
         */
        private int mediaId;
        private int readAmount;
        private TrainerBean trainer;
        private ResourceBean resource;
        /**
         * The payload field is read and written through getPlayLoad and setPlayLoad, not through
         * accessors that carry the field's exact name.
         */
        private PayloadBean payload;
        private int income;
        private String restTime;
        private int deleted;

        /**
         * Accessors are plain reads and writes with no validation, so negative or out-of-range
         * ints are stored as given.
         */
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

        public void setPlayLoad(PayloadBean playload) {
            this.payload = playload;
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

        public UserInfoBean getUser() {
            return user;
        }

        public void setUser(UserInfoBean user) {
            this.user = user;
        }

        public int getAskAmount() {
            return askAmount;
        }

        public void setAskAmount(int askAmount) {
            this.askAmount = askAmount;
        }

        /**
         * deleted is only stored here; the bean does not hide or filter anything when it is set.
         */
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

        /**
         * type is an int code separate from getItemType, which ignores it and returns 0.
         */
        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getIncome() {
            return income;
        }

        public void setIncome(int income) {
            this.income = income;
        }

        public int getFavorNum() {
            return favorNum;
        }

        public void setFavorNum(int favorNum) {
            this.favorNum = favorNum;
        }


    }
}
