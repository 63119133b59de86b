/*
 * Settings holder with three int switches and one delay kept as a String. Nothing here converts or
 * checks the values, so callers must parse the delay themselves and decide what each int means.
 */
package com.selrolor.resp.bean;

public class ActivitySettingsBean {
    private int payCommissionOn;
    private int requireIdentity;
    /**
     * Stored as text rather than a number, so a null or unparseable value reaches callers
     * unchanged.
     */
    private String payCommissionDelay;
    private int requireSponsor;

    public int getPayCommissionOn() {
        return payCommissionOn;
    }

    public void setPayCommissionOn(int payCommissionOn) {
        this.payCommissionOn = payCommissionOn;
    }

    public int getRequireIdentity() {
        return requireIdentity;
    }

    public void setRequireIdentity(int requireIdentity) {
        this.requireIdentity = requireIdentity;
    }

    public String getPayCommissionDelay() {
        return payCommissionDelay;
    }

    public void setPayCommissionDelay(String payCommissionDelay) {
        this.payCommissionDelay = payCommissionDelay;
    }

    public int getRequireSponsor() {
        return requireSponsor;
    }

    public void setRequireSponsor(int requireSponsor) {
        this.requireSponsor = requireSponsor;
    }
}
