/*
 * Read-only term record with an id, title and locality. Start, end and creation times are all
 * Strings, so ordering or comparing them needs parsing, which this class does not do.
 */
package com.selrolor.resp.bean;

public class TermBean {
    private String id;
    private String title;
    private String locality;
    private String startAt;
    private String endAt;
    private String createdAt;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getLocality() {
        return locality;
    }

    public String getStartAt() {
        return startAt;
    }

    public String getEndAt() {
        return endAt;
    }

    public String getCreatedAt() {
        return createdAt;
    }
}
