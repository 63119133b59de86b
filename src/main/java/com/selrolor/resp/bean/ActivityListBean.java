package com.selrolor.resp.bean;

import java.util.List;

public class ActivityListBean {
    private String id;
    private String title;
    private String intro;
    private String img;
    private String locality;
    private int buyNum;
    private List<SeatsBean> seats;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getIntro() {
        return intro;
    }

    public String getImg() {
        return img;
    }

    public String getLocality() {
        return locality;
    }

    public int getBuyNum() {
        return buyNum;
    }

    public List<SeatsBean> getSeats() {
        return seats;
    }
}
