/*
 * Pairs a label with a list of string values; both are read-only and may be null.
 */
package com.selrolor.resp.bean;

import java.util.List;

public class LabelBean {
    private String label;
    private List<String> values;

    public String getLabel() {
        return label;
    }

    public List<String> getValues() {
        return values;
    }
}
