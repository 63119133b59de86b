package com.selrolor.resp.bean;

import java.util.List;

public class ActivityBean {
    private String title;
    private String img;
    private String detail;
    private String notice;
    private int buyNum;
    private AcTemplateBean template;
    private List<SeatsBean> seats;
    private ActivitySettingsBean settings;

    public String getTitle() {
        return title;
    }

    public String getImg() {
        return img;
    }

    public String getDetail() {
        return detail;
    }

    public String getNotice() {
        return notice;
    }

    public int getBuyNum() {
        return buyNum;
    }

    public AcTemplateBean getTemplate() {
        return template;
    }

    public List<SeatsBean> getSeats() {
        return seats;
    }

    public ActivitySettingsBean getSettings() {
        return settings;
    }
}
