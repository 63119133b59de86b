/*
 * Describes a bottom component by a key, an int withName setting and its list of NavsBean entries;
 * UiBean.HomeBean holds one.
 */
package com.selrolor.resp.bean;

import java.util.List;

public class BottomCompBean {
    private String key;
    private int withName;
    /**
     * getNavs returns the same list reference setNavs stored, so caller changes show here.
     */
    private List<NavsBean> navs;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public int getWithName() {
        return withName;
    }

    public void setWithName(int withName) {
        this.withName = withName;
    }

    public List<NavsBean> getNavs() {
        return navs;
    }

    public void setNavs(List<NavsBean> navs) {
        this.navs = navs;
    }
}
