/*
 * Reward option with a Double price and a selection flag; price is null until set, so unboxing an
 * unset price throws.
 */
package com.selrolor.resp.bean;

public class RewardBean {
    private Double price;
    private boolean isSelect;

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public Double getPrice() {
        return price;
    }

    public void setPrice(Double price) {
        this.price = price;
    }
}
