/*
 * One field of a form template with a string type, a label, an int required and a list of
 * ValuesBean. Only cityData, defualtIndex and inputValue have setters, so those are the values
 * callers can change after the bean is built.
 */
package com.selrolor.resp.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.util.List;

public class AcTemplateItemBean implements MultiItemEntity {
    private String type;
    private String cityData;
    private int defualtIndex;
    private String label;
    private int required;
    private String inputValue;
    private List<ValuesBean> values;

    public String getType() {
        return type;
    }

    public String getCityData() {
        return cityData;
    }

    public void setCityData(String cityData) {
        this.cityData = cityData;
    }

    public int getDefualtIndex() {
        return defualtIndex;
    }

    public void setDefualtIndex(int defualtIndex) {
        this.defualtIndex = defualtIndex;
    }

    public String getLabel() {
        return label;
    }

    public int getRequired() {
        return required;
    }

    public String getInputValue() {
        return inputValue;
    }

    public void setInputValue(String inputValue) {
        this.inputValue = inputValue;
    }

    public List<ValuesBean> getValues() {
        return values;
    }

    @Override
    public int getItemType() {
        // Returns 0 for every item whatever the type field holds, so an adapter that reads
        // MultiItemEntity sees every item as the same view type.
        return 0;
    }
}
