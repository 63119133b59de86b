/*
 * Read-only comment record with an id, text, a creation time string, the author, and the user
 * being replied to.
 */
package com.selrolor.resp.bean;

public class CommentsBean {
    private String id;
    private String content;
    private String createdAt;
    private UserInfoBean user;
    /**
     * Same type as user and independent of it. It stays null unless assigned, so check it before
     * dereferencing.
     */
    private UserInfoBean replyTo;

    public String getId() {
        return id;
    }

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
