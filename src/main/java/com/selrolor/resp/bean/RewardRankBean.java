/*
 * One ranking entry: an int amount paired with the UserInfoBean it belongs to; amount starts at 0
 * and user at null.
 */
package com.selrolor.resp.bean;

public class RewardRankBean {
    private int amount;
    private UserInfoBean user;

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public UserInfoBean getUser() {
        return user;
    }

    public void setUser(UserInfoBean user) {
        this.user = user;
    }
}
