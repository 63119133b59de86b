/*
 * Mutable holder that does not extend ResponseInfo; it pairs a label with a list of string values,
 * and getValues returns the stored list itself.
 */
package com.selrolor.resp;

import java.util.List;

public class QuestionContentsResp {
    private String label;
    private List<String> values;

    public void setLabel(String label) {
        this.label = label;
    }

    public List<String> getValues() {
        return values;
    }

    public void setValues(List<String> values) {
        this.values = values;
    }
}
