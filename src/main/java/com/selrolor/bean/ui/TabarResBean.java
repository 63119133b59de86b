/*
 * Pairs two int values for the unselected and selected states; the two-argument constructor sets
 * both, and the no-argument one leaves both at 0.
 */
package com.selrolor.bean.ui;

public class TabarResBean {
    private int unSelectRes;
    private int seletctRes;

    public TabarResBean() {
    }

    /**
     * Arguments are unselected first, then selected, so swapping them at a call site swaps the two
     * states.
     */
    public TabarResBean(int unSelectRes, int seletctRes) {
        this.unSelectRes = unSelectRes;
        this.seletctRes = seletctRes;
    }

    public int getSeletctRes() {
        return seletctRes;
    }

    public void setSeletctRes(int seletctRes) {
        this.seletctRes = seletctRes;
    }

    public int getUnSelectRes() {
        return unSelectRes;
    }

    public void setUnSelectRes(int unSelectRes) {
        this.unSelectRes = unSelectRes;
    }


}
