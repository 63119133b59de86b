/*
 * Carries a single settable type string.
 */
package com.selrolor.resp.bean.ui;

public class SPosterDataBean {
    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
