/*
 * A read-only value string with a mutable select flag that starts false.
 */
package com.selrolor.resp.bean;

public class ValuesBean {
    private String value;
    private boolean select;

    public String getValue() {
        return value;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
