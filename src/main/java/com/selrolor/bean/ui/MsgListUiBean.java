package com.selrolor.bean.ui;

/**
 * One row of a message list: type, date, a detail line and an unread count, all mutable.
 */
public class MsgListUiBean {
    private String type;
    private String date;
    private String detail;
    private int unReadNum;

    /**
     * The empty constructor leaves every string null and the unread count at 0.
     */
    public MsgListUiBean() {
    }

    /**
     * Sets only the detail text; type, date and count keep their defaults.
     */
    public MsgListUiBean(String detail) {
        this.detail = detail;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public int getUnReadNum() {
        return unReadNum;
    }

    public void setUnReadNum(int unReadNum) {
        this.unReadNum = unReadNum;
    }
}
