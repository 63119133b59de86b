/*
 * Holds three strings that are set through setters and rendered as JSON by toString. There are no
 * getters, so toString is the only way the values are read back.
 */
package com.selrolor.resp.bean;

import com.google.gson.Gson;

public class AvaterUploadBean {
    private String bucket;
    private String key;
    private String vendor;

    public void setBucket(String bucket) {
        this.bucket = bucket;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setVendor(String vendor) {
        this.vendor = vendor;
    }

    @Override
    public String toString() {
        // Builds a new Gson on every call. By default Gson leaves out null fields, so with only
        // bucket and key set the output is {"bucket":...,"key":...} with no vendor entry.
        return new Gson().toJson(this);
    }
}
