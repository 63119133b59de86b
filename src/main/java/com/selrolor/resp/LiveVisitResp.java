/*
 * Response wrapper whose nested ResultBean bundles several values with the LiveDetailBean. These
 * are three URL strings (hlsPlayUrl, rtmpPlayUrl and playbackUrl), a reward amount, a chat flag, a
 * nextTick value and a list of websocket strings. Every field is a plain value filled through its
 * setter. Unset numbers read as 0 and unset references read as null.
 */
package com.selrolor.resp;

import com.selrolor.resp.bean.ui.LiveDetailBean;

import java.util.List;

public class LiveVisitResp extends ResponseInfo {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        private LiveDetailBean live;
        /**
         * nextTick is a raw int with no unit given here. RewardBankResp.ResultBean carries a field
         * with the same name.
         */
        private int nextTick;
        /**
         * The three URL fields are independent. Nothing here picks one of them or checks that any
         * is non-null.
         */
        private String hlsPlayUrl;
        private String rtmpPlayUrl;
        private String playbackUrl;
        private int rewardAmount;
        /**
         * An unset chatEnabled reads as 0, which the note beside it counts as chat not allowed.
         */
        private int chatEnabled;//是否允许聊天  0-否 1-是
        /**
         * websockets holds whatever list is passed in, and it is null, not empty, when never
         * assigned.
         */
        private List<String> websockets;

        public String getPlaybackUrl() {
            return playbackUrl;
        }

        public void setPlaybackUrl(String playbackUrl) {
            this.playbackUrl = playbackUrl;
        }

        public String getRtmpPlayUrl() {
            return rtmpPlayUrl;
        }

        public void setRtmpPlayUrl(String rtmpPlayUrl) {
            this.rtmpPlayUrl = rtmpPlayUrl;
        }

        public String getHlsPlayUrl() {
            return hlsPlayUrl;
        }

        public void setHlsPlayUrl(String hlsPlayUrl) {
            this.hlsPlayUrl = hlsPlayUrl;
        }

        public int getRewardAmount() {
            return rewardAmount;
        }

        public void setRewardAmount(int rewardAmount) {
            this.rewardAmount = rewardAmount;
        }

        public int getChatEnabled() {
            return chatEnabled;
        }

        public void setChatEnabled(int chatEnabled) {
            this.chatEnabled = chatEnabled;
        }

        public LiveDetailBean getLive() {
            return live;
        }

        public void setLive(LiveDetailBean live) {
            this.live = live;
        }

        public int getNextTick() {
            return nextTick;
        }

        public void setNextTick(int nextTick) {
            this.nextTick = nextTick;
        }

        public List<String> getWebsockets() {
            return websockets;
        }

        public void setWebsockets(List<String> websockets) {
            this.websockets = websockets;
        }


    }
}
