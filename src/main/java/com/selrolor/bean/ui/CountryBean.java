package com.selrolor.bean.ui;

/**
 * Pairs a country name with a country code. Both are mutable strings with getters and setters, and
 * no format check is applied to the code.
 */
public class CountryBean {
    private String countryName;
    private String countryCode;

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }
}
