package com.selrolor.bean.media;

/**
 * Holds a session record of four strings: id, expiry, media id and user id. Only the id has a
 * setter, so the other three can only be read from outside.
 */
public class SessionBean {
    private String id;
    private String expire;
    private String mediaId;
    private String userId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getExpire() {
        return expire;
    }

    public String getMediaId() {
        return mediaId;
    }

    public String getUserId() {
        return userId;
    }
}
