/*
 * Price variant with a SKU id, an optional price, a duration with its unit, and a long type.
 */
package com.selrolor.resp.bean;

public class PricesBean {
    private String skuId;
    /**
     * Boxed Double that can be null; unboxing a null value throws NullPointerException.
     */
    private Double price;
    /**
     * A String kept apart from durationUnit; neither is parsed or checked here.
     */
    private String duration;
    private String durationUnit;
    /**
     * A long, unlike the int type fields elsewhere. It and durationUnit are the only writable
     * fields.
     */
    private long type;

    public String getSkuId() {
        return skuId;
    }

    public Double getPrice() {
        return price;
    }

    public String getDuration() {
        return duration;
    }

    public String getDurationUnit() {
        return durationUnit;
    }

    public void setDurationUnit(String durationUnit) {
        this.durationUnit = durationUnit;
    }

    public long getType() {
        return type;
    }

    public void setType(long type) {
        this.type = type;
    }
}
