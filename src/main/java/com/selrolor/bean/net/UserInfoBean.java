package com.selrolor.bean.net;

/**
 * Mutable user profile with a name, username, avatar and int read-only flag, each with a getter
 * and setter.
 */
public class UserInfoBean {
    private String name;
    private String username;
    private String avatar;
    /**
     * Stored as an int, not a boolean, so callers compare it against numbers. It is 0 when unset.
     */
    private int readOnly;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getReadOnly() {
        return readOnly;
    }

    public void setReadOnly(int readOnly) {
        this.readOnly = readOnly;
    }
}
