/*
 * Read-only bill entry with an int type code, a title, an int amount and a creation time kept as a
 * string.
 */
package com.selrolor.resp.bean;

public class FinanceBillBean {
    private int type;
    private String title;
    /**
     * An int, so it holds whole units only and defaults to 0 when unassigned.
     */
    private int amount;
    private String createdAt;

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public int getAmount() {
        return amount;
    }

    public String getCreatedAt() {
        return createdAt;
    }
}
