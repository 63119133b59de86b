package com.selrolor.bean.ui;

/**
 * Carries a message type and its payload as raw strings, read-only. The payload stays an unparsed
 * string, unlike MsgReContentBean's structured payload.
 */
public class MsgContentTypeBean {
    private String type;
    private String payload;

    public String getType() {
        return type;
    }

    public String getPayload() {
        return payload;
    }
}
