/*
 * Read-only entry that links an int state, a secret string, a TermBean, an ActivityBean and a
 * SeatsBean.
 */
package com.selrolor.resp.bean;

public class MyActivityListBean {
    private int state;
    private String secret;
    private TermBean term;
    private ActivityBean activity;
    /**
     * A single seat rather than a list like HomeListBean.seats; it is null when unassigned.
     */
    private SeatsBean seat;

    public int getState() {
        return state;
    }

    public String getSecret() {
        return secret;
    }

    public TermBean getTerm() {
        return term;
    }

    public ActivityBean getActivity() {
        return activity;
    }

    public SeatsBean getSeat() {
        return seat;
    }
}
