package com.selrolor.message;

/**
 * Carries an int amount and a type string, both read-only; MessageAlertBean's payload holds one as
 * its bill.
 */
public class BillBean {
    private int amount;
    private String type;

    public int getAmount() {
        return amount;
    }

    public String getType() {
        return type;
    }
}
