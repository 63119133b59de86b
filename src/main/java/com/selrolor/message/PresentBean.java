/*
 * Read-only record of one present, with a String id, createdAt as a long, the LiveProductBean
 * given and the UserInfoBean recipient, exposed through getters only.
 */
package com.selrolor.message;

import com.selrolor.resp.bean.UserInfoBean;
import com.selrolor.resp.bean.ui.LiveProductBean;

public class PresentBean {
    private String id;
    private long createdAt;
    private LiveProductBean product;
    private UserInfoBean recipient;

    public String getId() {
        return id;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public LiveProductBean getProduct() {
        return product;
    }

    public UserInfoBean getRecipient() {
        return recipient;
    }
}
