/*
 * Read-only holder of one int use value, which is 0 when unassigned.
 */
package com.selrolor.resp.bean;

public class UsePointBean {
    private int use;

    public int getUse() {
        return use;
    }
}
