/*
 * Carries a single name string that can be read through its getter but has no setter.
 */
package com.selrolor.bean.net;

public class GradeBean {
    private String name;

    public String getName() {
        return name;
    }
}
