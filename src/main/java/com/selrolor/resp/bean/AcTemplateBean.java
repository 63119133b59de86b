/*
 * Mutable form template with three input strings for name, phone number and ID card that callers
 * set, plus a list of AcTemplateItemBean items that has only a getter. getItems returns the stored
 * list itself, so changes made through it change this bean.
 */
package com.selrolor.resp.bean;

import java.util.List;

public class AcTemplateBean {
    private String inputName;
    private String inputPhoneNum;
    private String inputIdCard;
    private List<AcTemplateItemBean> items;

    public String getInputName() {
        return inputName;
    }

    public void setInputName(String inputName) {
        this.inputName = inputName;
    }

    public String getInputPhoneNum() {
        return inputPhoneNum;
    }

    public void setInputPhoneNum(String inputPhoneNum) {
        this.inputPhoneNum = inputPhoneNum;
    }

    public String getInputIdCard() {
        return inputIdCard;
    }

    public void setInputIdCard(String inputIdCard) {
        this.inputIdCard = inputIdCard;
    }

    public List<AcTemplateItemBean> getItems() {
        return items;
    }
}
