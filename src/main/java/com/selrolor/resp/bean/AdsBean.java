package com.selrolor.resp.bean;

import com.selrolor.bean.net.PayloadBean;

public class AdsBean {
    private String act;
    private String img;
    private PayloadBean payload;

    public String getAct() {
        return act;
    }

    public String getImg() {
        return img;
    }

    public PayloadBean getPayload() {
        return payload;
    }
}
