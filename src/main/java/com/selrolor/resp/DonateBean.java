/*
 * Read-only donation record with an id, an int state, createdAt kept as an unparsed String and the
 * LiveProductBean involved.
 */
package com.selrolor.resp;

import com.selrolor.resp.bean.ui.LiveProductBean;

public class DonateBean {
    private String id;
    private int state;
    private String createdAt;
    private LiveProductBean product;

    public String getId() {
        return id;
    }

    public int getState() {
        return state;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public LiveProductBean getProduct() {
        return product;
    }
}
