/*
 * Describes one resource by name, url, duration and size; name is read-only while the rest can be
 * set, and size is a long so values past the int range fit.
 */
package com.selrolor.resp.bean.ui;

public class ResourceBean {
    private String name;
    private String url;
    private int duration;
    private long size;

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }
}
