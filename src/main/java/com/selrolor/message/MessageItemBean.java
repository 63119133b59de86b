package com.selrolor.message;

/**
 * Read-only message item made of a type string, an int alert value and a PayloadBean payload.
 */
public class MessageItemBean {
    private String type;
    private int alert;
    private PayloadBean payload;

    public String getType() {
        return type;
    }

    public int getAlert() {
        return alert;
    }

    public PayloadBean getPayload() {
        return payload;
    }
}
