package com.selrolor.bean.ui.city;

/**
 * A pinned-list entry with an int type and text, plus a country code that the two-argument
 * constructor leaves null.
 */
public class PinnedBean {
    private int type;
    private String text;
    private String countryCode;

    /**
     * Leaves countryCode null, so getCountryCode returns null for items built this way.
     */
    public PinnedBean(int type, String text) {
        this.type = type;
        this.text = text;
    }

    public PinnedBean(int type, String text, String countryCode) {
        this.type = type;
        this.text = text;
        this.countryCode = countryCode;
    }

    public int getType() {
        return type;
    }

    public String getText() {
        return text;
    }

    public String getCountryCode() {
        return countryCode;
    }
}
