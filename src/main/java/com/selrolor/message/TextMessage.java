/*
 * Passes the type and text to the parent constructor and keeps the text for getText.
 */
package com.selrolor.message;

/**
 * 作用：文本消息bean
 */
public class TextMessage extends JSONMessage {
    private String text;

    public TextMessage(String type, String text) {
        super(type, text);
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
