/*
 * Seat option with an id, a title, a price, a deposit, a capacity and a selection flag.
 */
package com.selrolor.resp.bean;

public class SeatsBean {
    private String id;
    private String title;
    /**
     * price is a nullable Double while deposit is a primitive double defaulting to 0.0. Unboxing a
     * null price throws NullPointerException.
     */
    private Double price;
    private double deposit;
    private int capacity;
    /**
     * The only mutable field; it starts false.
     */
    private boolean selected;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public Double getPrice() {
        return price;
    }

    public double getDeposit() {
        return deposit;
    }

    public int getCapacity() {
        return capacity;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
