package com.selrolor.message;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One order-message row for a multi-type list adapter: ids, title and title type, sender name and
 * avatar, content and date. All are strings with getters and setters.
 */
public class MsgOrderDetailBean implements MultiItemEntity {
    private String id;
    private String msgId;
    /**
     * tranerId has a setter but no getter, so its value is stored but not read back through this
     * class.
     */
    private String tranerId;
    private String title;
    private String titleType;
    private String userName;
    private String avater;
    private String content;
    /**
     * date is a plain string, and no format or ordering is applied to it.
     */
    private String date;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public void setTranerId(String tranerId) {
        this.tranerId = tranerId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitleType() {
        return titleType;
    }

    public void setTitleType(String titleType) {
        this.titleType = titleType;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getAvater() {
        return avater;
    }

    public void setAvater(String avater) {
        this.avater = avater;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    /**
     * Returns 0 for every row, so a multi-type adapter gives all of them one view type; titleType
     * does not change it.
     */
    @Override
    public int getItemType() {
        return 0;
    }
}
