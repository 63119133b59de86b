/*
 * Read-only record of an id, a content-type string, an int exists value, a creation time kept as a
 * string, and the related CourseDetailBean.
 */
package com.selrolor.resp.bean;

import com.selrolor.resp.bean.ui.CourseDetailBean;

public class CollectionBean {
    private String id;
    private String contentType;
    private int exists;
    private String createdAt;
    /**
     * Reuses the course detail type for the nested content, so all its getters apply. It is null
     * when never assigned.
     */
    private CourseDetailBean content;

    public String getId() {
        return id;
    }

    public String getContentType() {
        return contentType;
    }

    public int getExists() {
        return exists;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public CourseDetailBean getContent() {
        return content;
    }
}
