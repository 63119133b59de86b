/*
 * Serializable holder for one question option: its value text, an int flag for required input and
 * a second string, valueitemContext.
 */
package com.selrolor.resp.bean.ui;

import java.io.Serializable;

/**
 * Serializable lets instances go into an Intent or Bundle, and every field is a String or int,
 * which serialize directly.
 */
public class QuestionItemvalueBean implements Serializable{

    private String value;
    private int inputRequired;// 1：必填，0非必填
    private String valueitemContext ;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public int getInputRequired() {
        return inputRequired;
    }

    public void setInputRequired(int inputRequired) {
        this.inputRequired = inputRequired;
    }

    public String getValueitemContext() {
        return valueitemContext;
    }

    public void setValueitemContext(String valueitemContext) {
        this.valueitemContext = valueitemContext;
    }
}
