package com.selmero.library.dmanager.Msg;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class HistoryEntity {
    private String userName;

    private String time;

    private String avater;

    private String sequenceId;

    private String content;

    private String userid;

    private String mediaid;

    private String type;

    private String readed;

    private String sendStatus;

    private String freeName;

    @Id
    private Long id;


    private HistoryEntity(Builder builder) {
        userName = builder.userName;
        time = builder.time;
        avater = builder.avater;
        sequenceId = builder.sequenceId;
        content = builder.content;
        userid = builder.userid;
        mediaid = builder.mediaid;
        type = builder.type;
        readed = builder.readed;
        sendStatus = builder.sendStatus;
        freeName = builder.freeName;
    }

    @Generated(hash = 1246018914)
    public HistoryEntity(Long id, String userName, String time, String avater,
                         String sequenceId, String content, String userid, String mediaid,
                         String type, String readed, String sendStatus, String freeName) {
        this.id = id;
        this.userName = userName;
        this.time = time;
        this.avater = avater;
        this.sequenceId = sequenceId;
        this.content = content;
        this.userid = userid;
        this.mediaid = mediaid;
        this.type = type;
        this.readed = readed;
        this.sendStatus = sendStatus;
        this.freeName = freeName;
    }

    @Generated(hash = 220866095)
    public HistoryEntity() {
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getAvater() {
        return avater;
    }

    public void setAvater(String avater) {
        this.avater = avater;
    }

    public String getSequenceId() {
        return sequenceId;
    }

    public void setSequenceId(String sequenceId) {
        this.sequenceId = sequenceId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getMediaid() {
        return mediaid;
    }

    public void setMediaid(String mediaid) {
        this.mediaid = mediaid;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getReaded() {
        return readed;
    }

    public void setReaded(String readed) {
        this.readed = readed;
    }

    public String getSendStatus() {
        return sendStatus;
    }

    public void setSendStatus(String sendStatus) {
        this.sendStatus = sendStatus;
    }

    public String getFreeName() {
        return freeName;
    }

    public void setFreeName(String freeName) {
        this.freeName = freeName;
    }


    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public static class Builder {
        private String userName;
        private String time;
        private String avater;
        private String sequenceId;
        private String content;
        private String userid;
        private String mediaid;
        private String type;
        private String readed;
        private String sendStatus;
        private String freeName;

        public Builder userName(String userName) {
            this.userName = userName;
            return this;
        }

        public Builder time(String time) {
            this.time = time;
            return this;
        }

        public Builder avater(String avater) {
            this.avater = avater;
            return this;
        }

        public Builder sequenceId(String sequenceId) {
            this.sequenceId = sequenceId;
            return this;
        }

        public Builder content(String content) {
            this.content = content;
            return this;
        }

        public Builder userid(String userid) {
            this.userid = userid;
            return this;
        }

        public Builder mediaid(String mediaid) {
            this.mediaid = mediaid;
            return this;
        }

        public Builder type(String type) {
            this.type = type;
            return this;
        }

        public Builder readed(String readed) {
            this.readed = readed;
            return this;
        }

        public Builder sendStatus(String sendStatus) {
            this.sendStatus = sendStatus;
            return this;
        }

        public Builder freeName(String freeName) {
            this.freeName = freeName;
            return this;
        }

        public HistoryEntity build() {
            return new HistoryEntity(this);
        }
    }
}
