package com.selrolor.bean.ui;

/**
 * Subclass of MsgPayloadBean that adds nothing and inherits its text and image fields.
 */
public class MsgTextBean extends MsgPayloadBean {
}
