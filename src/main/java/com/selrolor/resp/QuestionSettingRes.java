/*
 * Settings payload holding an expireIn string, a defaultDisabled int, a list of
 * QuestionSettingTemplatesBean templates and a list of Integer readRevenues. It extends
 * ResponseInfo, and QuestionBean uses it as its result.
 */
package com.selrolor.resp;

import com.selrolor.resp.bean.ui.QuestionSettingTemplatesBean;

import java.util.List;

public class QuestionSettingRes extends ResponseInfo {

    private String expireIn;
    private int defaultDisabled;
    private List<QuestionSettingTemplatesBean> templates;
    /**
     * readRevenues holds boxed Integer values, so an individual entry can be null, unlike the
     * primitive defaultDisabled.
     */
    private List<Integer> readRevenues;

    public String getExpireIn() {
        return expireIn;
    }

    public void setExpireIn(String expireIn) {
        this.expireIn = expireIn;
    }

    public int getDefaultDisabled() {
        return defaultDisabled;
    }

    public void setDefaultDisabled(int defaultDisabled) {
        this.defaultDisabled = defaultDisabled;
    }

    public List<QuestionSettingTemplatesBean> getTemplates() {
        return templates;
    }

    public void setTemplates(List<QuestionSettingTemplatesBean> templates) {
        this.templates = templates;
    }

    public List<Integer> getReadRevenues() {
        return readRevenues;
    }

    public void setReadRevenues(List<Integer> readRevenues) {
        this.readRevenues = readRevenues;
    }
}
