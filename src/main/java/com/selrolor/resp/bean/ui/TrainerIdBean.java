/*
 * Wraps a single settable string id.
 */
package com.selrolor.resp.bean.ui;

public class TrainerIdBean {
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
