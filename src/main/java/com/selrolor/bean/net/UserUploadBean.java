package com.selrolor.bean.net;

/**
 * Mirrors UserSessionBean's fields except id but offers only setters, so code fills it in and
 * reads nothing back through this class.
 */
public class UserUploadBean {
    private String avatar;
    private String name;
    private String nick;
    private String mobile;
    private String createdAt;
    private UserDetailBean detail;

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    /**
     * Takes the same UserDetailBean type that the session bean returns.
     */
    public void setDetail(UserDetailBean detail) {
        this.detail = detail;
    }
}
