/*
 * Read-only record of an act string, a name, an image and a payload. It has the same fields as
 * BannersBean plus name.
 */
package com.selrolor.resp.bean;

import com.selrolor.bean.net.PayloadBean;

public class NavsBean {
    private String act;
    private String name;
    private String img;
    private PayloadBean payload;

    public String getAct() {
        return act;
    }

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }

    public PayloadBean getPayload() {
        return payload;
    }
}
