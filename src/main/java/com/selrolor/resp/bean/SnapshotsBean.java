/*
 * Read-only holder of a single id string.
 */
package com.selrolor.resp.bean;

public class SnapshotsBean {
    private String id;

    public String getId() {
        return id;
    }
}
