/*
 * Read-only title and price; price is a primitive double that defaults to 0.0.
 */
package com.selrolor.resp.bean;

public class ProductResBean {
    private String title;
    private double price;

    public String getTitle() {
        return title;
    }

    public double getPrice() {
        return price;
    }
}
