/*
 * Membership option with an id, name, detail, int state and priority, an optional buy price, a
 * list of price variants, and two mutable flags. id, name, memBuyPrice and both flags have
 * setters. detail, state, priority and prices are read-only.
 */
package com.selrolor.resp.bean;

import java.util.List;

public class MemUpdateBean {
    private String id;
    private String name;
    private String detail;
    private int state;
    private int priority;
    /**
     * Boxed Double, so it can be null. Unboxing a null value, as in arithmetic with a double,
     * throws NullPointerException.
     */
    private Double memBuyPrice;
    private List<PricesBean> prices;
    /**
     * currentMem and select are independent flags, both false until set, and nothing here keeps
     * them in step.
     */
    private boolean currentMem;
    private boolean select;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDetail() {
        return detail;
    }

    public int getState() {
        return state;
    }

    public int getPriority() {
        return priority;
    }

    public Double getMemBuyPrice() {
        return memBuyPrice;
    }

    public void setMemBuyPrice(Double memBuyPrice) {
        this.memBuyPrice = memBuyPrice;
    }

    public List<PricesBean> getPrices() {
        return prices;
    }

    public boolean isCurrentMem() {
        return currentMem;
    }

    public void setCurrentMem(boolean currentMem) {
        this.currentMem = currentMem;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
