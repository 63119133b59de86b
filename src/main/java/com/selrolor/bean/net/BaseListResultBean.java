/*
 * Holds a has-more flag and a marker string as protected fields, so subclasses can set them
 * directly. Only the flag has a public setter.
 */
package com.selrolor.bean.net;

public class BaseListResultBean {
    protected boolean hasMore;
    protected String marker;

    public boolean isHasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public String getMarker() {
        return marker;
    }
}
