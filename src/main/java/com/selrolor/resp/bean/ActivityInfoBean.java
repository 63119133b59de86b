package com.selrolor.resp.bean;

import java.util.List;

public class ActivityInfoBean {
    private String label;
    private List<String> values;

    public ActivityInfoBean(String label, List<String> values) {
        this.label = label;
        this.values = values;
    }
}
