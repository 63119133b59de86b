package com.selrolor.resp.bean;

public class CommentsBean {
    private String content;
    private String createdAt;
    private UserInfoBean user;
    private UserInfoBean replyTo;

    public String getContent() {
        return content;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public UserInfoBean getUser() {
        return user;
    }

    public UserInfoBean getReplyTo() {
        return replyTo;
    }
}
