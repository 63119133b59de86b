/*
 * Pairs a category id, set once through the constructor, with a name that has no setter and starts
 * null.
 */
package com.selrolor.bean.net;

public class CategoryBean {
    private String id;
    private String name;

    public CategoryBean(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
