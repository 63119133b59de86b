/*
 * Read-only key with a list of string values; it has the same shape as LabelBean under a different
 * key name.
 */
package com.selrolor.resp.bean;

import java.util.List;

public class SpecsBean {
    private String key;
    private List<String> values;

    public String getKey() {
        return key;
    }

    public List<String> getValues() {
        return values;
    }
}
