/*
 * Mutable chat row carrying id, name, avatar, detail, an int type, an int contentColor and a
 * message string. Every field has a setter, and all but detail and message also have getters.
 */
package com.selrolor.resp;

public class LiveChatMsgBean {
    private String id;
    private String name;
    private String avatar;
    private String detail;
    private int type;
    private int contentColor;
    /**
     * Public, so other code reads this field directly; setMessage writes the same field and no
     * getter exists for it.
     */
    public String message;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getContentColor() {
        return contentColor;
    }

    public void setContentColor(int contentColor) {
        this.contentColor = contentColor;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
