package com.selrolor.bean.net;

import com.selrolor.resp.bean.ui.LiveProductBean;

/**
 * Describes one product entry: a LiveProductBean plus an int amount, an int quantity and a SKU
 * name, all exposed only through getters.
 */
public class ProductsBean {
    private LiveProductBean product;
    /**
     * Amount and quantity are plain ints that stay 0 when absent.
     */
    private int amount;
    private int quantity;
    private String skuName;

    public LiveProductBean getProduct() {
        return product;
    }

    public int getAmount() {
        return amount;
    }

    public int getQuantity() {
        return quantity;
    }

    public String getSkuName() {
        return skuName;
    }
}
