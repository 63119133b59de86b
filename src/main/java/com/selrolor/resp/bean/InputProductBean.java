/*
 * Write-only holder of product id, type, quantity and SKU id strings: each field has a setter but
 * none has a getter. quantity is a String, so a numeric amount must be converted to text before it
 * is set.
 */
package com.selrolor.resp.bean;

public class InputProductBean {
    private String productId;
    private String productType;
    private String quantity;
    private String skuId;

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }
}
