/*
 * Holds one country's name, dial number, sort key and an optional drawable, plus a compact copy of
 * the number that the constructor derives.
 */
package com.selrolor.bean.ui.city;

import android.graphics.drawable.Drawable;

public class CountryModel {
    public Drawable contactPhoto = null;
    public String countryName = null;
    public String countryNumber = null;
    public String simpleCountryNumber = null;
    public String countrySortKey = null;


    public CountryModel(String countryName, String countryNumber, String countrySortKey) {
        this.countryName = countryName;
        this.countryNumber = countryNumber;
        this.countrySortKey = countrySortKey;
        if (countryNumber != null) {
            // Removes every hyphen and whitespace character, so "+1 234-5" becomes "+12345"; the
            // compact copy stays null when no number is given.
            this.simpleCountryNumber = countryNumber.replaceAll("\\-|\\s", "");
        }
    }
}
