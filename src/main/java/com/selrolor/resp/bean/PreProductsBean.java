/*
 * Read-only int amount with a nested product whose resource is a ProductResBean. Reaching the
 * title takes getProduct().getResource().getTitle(), and either intermediate step may return null.
 */
package com.selrolor.resp.bean;

public class PreProductsBean {
    private int amount;
    private ProductBean product;

    public int getAmount() {
        return amount;
    }

    public ProductBean getProduct() {
        return product;
    }

    public static class ProductBean {
        private ProductResBean resource;

        public ProductResBean getResource() {
            return resource;
        }
    }
}
