/*
 * Tracks a message's sending state: uploading, upload failed, IM send failed, or sent, with int
 * values 0 to 3. Each constant keeps a Chinese title, and the setters change the shared constant
 * for all callers.
 */
package com.selrolor.type;

/**
 * 用于保存消息发送
 */

public enum MsgSendType {
    UPLOADDING("上传中",0),
    UPLOADFAILED("上传失败",1),
    IMFAILED("IM 发送失败", 2),
    UPLOADSUCCESS("发送成功", 3);

    private String title;
    private int typeValue;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getTypeValue() {
        return typeValue;
    }

    public void setTypeValue(int typeValue) {
        this.typeValue = typeValue;
    }
    MsgSendType(String title, int typeValue){
        this.title = title;
        this.typeValue = typeValue;
    }
}
