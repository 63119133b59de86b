/*
 * Plain data holder for a creation-time string and a CustomerBean, with getters and setters and no
 * checks or conversion.
 */
package com.selrolor.message;

public class AccessBean {

    private String createdAt;
    private CustomerBean customer;

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public CustomerBean getCustomer() {
        return customer;
    }

    public void setCustomer(CustomerBean customer) {
        this.customer = customer;
    }


}
