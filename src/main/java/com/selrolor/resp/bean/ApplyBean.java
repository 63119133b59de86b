package com.selrolor.resp.bean;

import java.util.List;

public class ApplyBean {
    private String activityId;
    private String termId;
    private String sponsorId;
    private String sponsorName;
    private String sponsorMobile;
    private List<ActivityItemsBean> items;

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public void setTermId(String termId) {
        this.termId = termId;
    }

    public void setSponsorId(String sponsorId) {
        this.sponsorId = sponsorId;
    }

    public void setSponsorName(String sponsorName) {
        this.sponsorName = sponsorName;
    }

    public void setSponsorMobile(String sponsorMobile) {
        this.sponsorMobile = sponsorMobile;
    }

    public void setItems(List<ActivityItemsBean> items) {
        this.items = items;
    }
}
