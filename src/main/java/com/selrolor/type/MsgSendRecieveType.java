/*
 * Labels the four kinds of chat message (text or picture, sent or received) with int values 0 to 3
 * in declaration order. The setters alter the shared constants for all callers.
 */
package com.selrolor.type;

public enum  MsgSendRecieveType{
    USERSEND("用户发消息", 0),
    USERRECIEVE("用户收消息", 1),
    USERPICSEND("用户发图片", 2),
    USEPICRRECIEVE("用户收图片", 3);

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
    MsgSendRecieveType(String title, int typeValue){
        this.title = title;
        this.typeValue = typeValue;
    }
}
