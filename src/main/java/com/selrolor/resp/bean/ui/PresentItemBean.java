/*
 * Holds one present record, read through getters only: a state code, the time it was received as
 * text, the product given and the user who received it.
 */
package com.selrolor.resp.bean.ui;

import com.selrolor.resp.bean.UserInfoBean;

public class PresentItemBean {
    private int state;
    private String receivedAt;
    private LiveProductBean product;
    private UserInfoBean recipient;

    public int getState() {
        return state;
    }

    public String getReceivedAt() {
        return receivedAt;
    }

    public LiveProductBean getProduct() {
        return product;
    }

    public UserInfoBean getRecipient() {
        return recipient;
    }
}
