/*
 * Holds three int credit amounts; the one-argument constructor sets only basic and leaves the
 * other two at 0.
 */
package com.selrolor.resp.bean;

public class CreditBean {
    private int basic;
    private int apple;
    private int google;


    public int getGoogle() {
        return google;
    }

    public void setGoogle(int google) {
        this.google = google;
    }

    public CreditBean() {

    }

    /**
     * For example, new CreditBean(5) gives basic 5, apple 0 and google 0.
     */
    public CreditBean(int basic) {
        this.basic = basic;
    }

    public int getBasic() {
        return basic;
    }

    public void setBasic(int basic) {
        this.basic = basic;
    }

    public int getApple() {
        return apple;
    }

    public void setApple(int apple) {
        this.apple = apple;
    }
}
