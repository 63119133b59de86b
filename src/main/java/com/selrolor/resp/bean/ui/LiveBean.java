/*
 * Read-only record with an int id, a title, an image, start and creation times as Strings, int
 * type, liveState, visitNum and buyNum, and a double price. Nothing in the class assigns them.
 */
package com.selrolor.resp.bean.ui;

public class LiveBean {
    /**
     * An int here while LiveDetailBean.id is a String, so matching the two needs a conversion.
     */
    private int id;
    private String title;
    private String img;
    private String startAt;
    private String createdAt;
    private int type;
    private int liveState;
    private int visitNum;
    private int buyNum;
    private double price;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImg() {
        return img;
    }

    public String getStartAt() {
        return startAt;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public int getType() {
        return type;
    }

    public int getLiveState() {
        return liveState;
    }

    public int getVisitNum() {
        return visitNum;
    }

    public int getBuyNum() {
        return buyNum;
    }

    public double getPrice() {
        return price;
    }
}
