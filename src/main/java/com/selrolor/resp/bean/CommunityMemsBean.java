/*
 * Read-only membership entry with an int role, a creation time string and the member's
 * UserInfoBean.
 */
package com.selrolor.resp.bean;

public class CommunityMemsBean {
    private int role;
    private String createdAt;
    private UserInfoBean user;

    public int getRole() {
        return role;
    }

    /**
     * The only setter in the class, so role is the one field that can change after creation.
     */
    public void setRole(int role) {
        this.role = role;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public UserInfoBean getUser() {
        return user;
    }
}
