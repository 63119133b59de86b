/*
 * Pairs a UserInfoBean with its creation time and its spending.
 */
package com.selrolor.resp.bean;

public class MemberBean {
    private String createdAt;
    /**
     * Boxed Double, so it is null when unset, and unboxing it then throws NullPointerException.
     */
    private Double spending;
    private UserInfoBean user;

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public Double getSpending() {
        return spending;
    }

    public void setSpending(Double spending) {
        this.spending = spending;
    }

    public UserInfoBean getUser() {
        return user;
    }

    public void setUser(UserInfoBean user) {
        this.user = user;
    }
}
