/*
 * Holds three amounts as boxed Double values with plain getters and setters.
 */
package com.selrolor.bean.net;

public class UsageBean {

    /**
     * These are Double objects rather than double, so each stays null until set, and unboxing an
     * unset one throws NullPointerException.
     */
    private Double balance;
    private Double monthCharge;
    private Double totalCharge;

    public Double getBalance() {
        return balance;
    }

    public void setBalance(Double balance) {
        this.balance = balance;
    }

    public Double getMonthCharge() {
        return monthCharge;
    }

    public void setMonthCharge(Double monthCharge) {
        this.monthCharge = monthCharge;
    }

    public Double getTotalCharge() {
        return totalCharge;
    }

    public void setTotalCharge(Double totalCharge) {
        this.totalCharge = totalCharge;
    }
}
