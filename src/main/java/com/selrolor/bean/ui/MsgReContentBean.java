package com.selrolor.bean.ui;

/**
 * Pairs a type string with a MsgPayloadBean that carries text and image fields. Nothing here ties
 * the type value to which payload field is filled.
 */
public class MsgReContentBean {
    private String type;
    private MsgPayloadBean payload;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public MsgPayloadBean getPayload() {
        return payload;
    }

    public void setPayload(MsgPayloadBean payload) {
        this.payload = payload;
    }
}
