/*
 * Read-only wrapper around a list of MenusBean; the list may be null.
 */
package com.selrolor.resp.bean;

import java.util.List;

public class PersonalBean {
    private List<MenusBean> menus;

    public List<MenusBean> getMenus() {
        return menus;
    }
}
