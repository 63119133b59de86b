package com.selrolor.bean.ui;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.selrolor.type.MsgSendRecieveType;
import com.selrolor.type.MsgSendType;

/**
 * Represents one chat message as a list item. It holds the sender's user name and avatar, the
 * text, send and receive times, sequence and message ids, and MsgSendType and MsgSendRecieveType
 * values. It implements MultiItemEntity so a multi-type RecyclerView adapter can ask each item for
 * its view type. Both enum fields start null until set.
 */
public class ChatInfoBean implements MultiItemEntity {
    /**
     * chatId has a setter but no getter, so its value is stored but not read back through this
     * class.
     */
    private int chatId;
    private String userName;
    private String avater;
    private String sendContent;
    /**
     * Send and receive times are plain strings with setters only, and nothing parses them here.
     */
    private String sendTime;
    private String receiveTime;
    private String sequenceId;
    private String messageId;
    private MsgSendType sendType;
    private MsgSendRecieveType msgSendRecieveType;

    public void setChatId(int chatId) {
        this.chatId = chatId;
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

    public String getSendContent() {
        return sendContent;
    }

    public void setSendContent(String sendContent) {
        this.sendContent = sendContent;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public void setReceiveTime(String receiveTime) {
        this.receiveTime = receiveTime;
    }

    public String getSequenceId() {
        return sequenceId;
    }

    public void setSequenceId(String sequenceId) {
        this.sequenceId = sequenceId;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public MsgSendType getSendType() {
        return sendType;
    }

    public void setSendType(MsgSendType sendType) {
        this.sendType = sendType;
    }

    public MsgSendRecieveType getMsgSendRecieveType() {
        return msgSendRecieveType;
    }

    public void setMsgSendRecieveType(MsgSendRecieveType msgSendRecieveType) {
        this.msgSendRecieveType = msgSendRecieveType;
    }

    /**
     * Returns 0 for every message, whatever sendType or msgSendRecieveType holds, so a multi-type
     * adapter puts all chat items under one view type.
     */
    @Override
    public int getItemType() {
        return 0;
    }
}
