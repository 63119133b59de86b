/*
 * A product id with a double amount and a selection flag.
 */
package com.selrolor.resp.bean;

public class GoogleCoinBean {
    private String productId;
    private double amount;
    private boolean selected;

    public String getProductId() {
        return productId;
    }

    public double getAmount() {
        return amount;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * selected is the only writable field, and it starts false.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
