/*
 * Pairs each constant with its key string from getContent; Id is written in mixed case, unlike the
 * others.
 */
package com.selrolor.type;

/**
 * 页面间传值的 key
 */
public enum TypeId {
    DATA("data"),
    BUNDLEID("bundleId"),
    Id("id"),
    MEMUPDATETYPE("memUpdateType");

    private final String content;

    TypeId(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
