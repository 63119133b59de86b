/*
 * Data holder for a member upgrade choice: a price kept as a String, a list of MemUpdateBean
 * entries and a grade id string. setList stores the list reference itself, so later changes to
 * that list show through getList.
 */
package com.selrolor.resp.bean.ui;

import com.selrolor.resp.bean.MemUpdateBean;

import java.util.List;

public class MemSelectUpBean {
    private String originalPrice;
    private List<MemUpdateBean> list;
    private String gradId;

    public String getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public List<MemUpdateBean> getList() {
        return list;
    }

    public void setList(List<MemUpdateBean> list) {
        this.list = list;
    }

    public String getGradId() {
        return gradId;
    }

    public void setGradId(String gradId) {
        this.gradId = gradId;
    }
}
