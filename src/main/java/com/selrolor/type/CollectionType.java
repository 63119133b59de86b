/*
 * Maps each collectable content kind to the string returned by getContent, which is the constant's
 * name in lowercase.
 */
package com.selrolor.type;

/**
 * 收藏/浏览的内容类型，getContent() 是接口里的 contentType
 */
public enum CollectionType {
    ACTIVITY("activity"),
    BUNDLE("bundle"),
    COMMUNITY("community"),
    COURSE("course"),
    TRAINER("trainer");

    private final String content;

    CollectionType(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
