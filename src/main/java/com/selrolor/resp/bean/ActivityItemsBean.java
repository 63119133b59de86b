package com.selrolor.resp.bean;

import java.util.List;

public class ActivityItemsBean {
    private String name;
    private String mobile;
    private String identity;
    private String seatId;
    private List<ActivityInfoBean> info;

    public void setName(String name) {
        this.name = name;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public void setSeatId(String seatId) {
        this.seatId = seatId;
    }

    public void setInfo(List<ActivityInfoBean> info) {
        this.info = info;
    }
}
