/*
 * Pairs a content name with an int type. Both are set only by the constructor, since there are no
 * setters, so each instance keeps the values it was built with.
 */
package com.selrolor.resp.bean.ui;

public class CmunityMemsManageBean {
    private String contentName;
    private int type;

    public CmunityMemsManageBean(String contentName, int type) {
        this.contentName = contentName;
        this.type = type;
    }

    public String getContentName() {
        return contentName;
    }

    public int getType() {
        return type;
    }
}
