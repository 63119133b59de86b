/*
 * User identity record with an int id and name, nick and avatar strings. None has a setter, so
 * values are fixed after construction.
 */
package com.selrolor.resp.bean;

public class UserInfoBean {
    private int id;
    private String name;
    private String nick;
    private String avatar;

    public UserInfoBean() {
    }

    /**
     * Sets only name; id stays 0, and nick and avatar stay null.
     */
    public UserInfoBean(String name) {
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getNick() {
        return nick;
    }

    public String getAvatar() {
        return avatar;
    }
}
