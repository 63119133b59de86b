package com.selrolor.message;

/**
 * Read-only customer identity with id, nick and avatar strings, which stay null unless filled by
 * reflection.
 */
public class CustomerBean {
    private String id;
    private String nick;
    private String avatar;

    public String getId() {
        return id;
    }

    public String getNick() {
        return nick;
    }

    public String getAvatar() {
        return avatar;
    }
}
