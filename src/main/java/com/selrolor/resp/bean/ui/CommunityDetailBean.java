/*
 * Read-only community record with identity and display strings, a double price, an int oriPrice,
 * join and post counters, and a MemberPriceBean. Nothing in the class assigns the fields, so they
 * keep defaults unless filled reflectively.
 */
package com.selrolor.resp.bean.ui;

public class CommunityDetailBean {
    private String id;
    private String title;
    private String img;
    private String intro;
    private String createdAt;
    private double price;
    /**
     * An int, while price is a double. Comparing them promotes oriPrice, so 10 against 9.9
     * compares 10.0 with 9.9.
     */
    private int oriPrice;
    /**
     * An int value kept apart from the joinNum count; neither updates the other.
     */
    private int joined;
    private int joinNum;
    private int postNum;
    private MemberPriceBean memberPrice;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImg() {
        return img;
    }

    public String getIntro() {
        return intro;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public double getPrice() {
        return price;
    }

    public int getOriPrice() {
        return oriPrice;
    }

    public int getJoined() {
        return joined;
    }

    public int getJoinNum() {
        return joinNum;
    }

    public int getPostNum() {
        return postNum;
    }

    public MemberPriceBean getMemberPrice() {
        return memberPrice;
    }
}
