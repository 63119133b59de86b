package com.selrolor.bean.net;

/**
 * Read-only user record with id, nick, name, avatar, mobile and creation time strings, plus a
 * nested UserDetailBean, all exposed through getters only.
 */
public class UserSessionBean {
    private String id;
    private String nick;
    private String name;
    private String avatar;
    private String mobile;
    private String createdAt;
    /**
     * Stays null unless a detail object is supplied, so check it before reading.
     */
    private UserDetailBean detail;

    public String getId() {
        return id;
    }

    public String getNick() {
        return nick;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getMobile() {
        return mobile;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public UserDetailBean getDetail() {
        return detail;
    }
}
