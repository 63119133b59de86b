/*
 * Four switches that choose which balances a payment draws on. The field initializers make
 * usePoint, useBasic and useGoogle true and useApple false; the three-argument constructor
 * overrides every flag except useApple, which stays false until setUseApple changes it.
 */
package com.selrolor.resp.bean;

public class UseBalanceBean {
    public UseBalanceBean() {

    }

    /**
     * Field initializers run before this body, so new UseBalanceBean(false, true, false) ends with
     * usePoint false, useBasic true, useApple false and useGoogle false.
     */
    public UseBalanceBean(boolean usePoint, boolean useBasic, boolean useGoogle) {
        this.usePoint = usePoint;
        this.useBasic = useBasic;
        this.useGoogle = useGoogle;
    }

    private boolean usePoint = true;
    private boolean useBasic = true;
    private boolean useApple = false;
    private boolean useGoogle = true;

    public boolean isUsePoint() {
        return usePoint;
    }

    public void setUsePoint(boolean usePoint) {
        this.usePoint = usePoint;
    }

    public boolean isUseBasic() {
        return useBasic;
    }

    public void setUseBasic(boolean useBasic) {
        this.useBasic = useBasic;
    }

    public boolean isUseApple() {
        return useApple;
    }

    public void setUseApple(boolean useApple) {
        this.useApple = useApple;
    }

    public boolean isUseGoogle() {
        return useGoogle;
    }

    public void setUseGoogle(boolean useGoogle) {
        this.useGoogle = useGoogle;
    }
}
