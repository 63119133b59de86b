package com.selrolor.bean.ui.city;

/**
 * Holds a country's name, number and sort letters in public fields set by the constructor, so code
 * reads and writes them directly.
 */
public class CountrySortModel {
    public String countryName;
    public String countryNumber;
    /**
     * sortLetters keeps whatever string is passed; no letter is derived from the name here.
     */
    public String sortLetters;

    public CountrySortModel(String countryName, String countryNumber, String sortLetters) {
        this.countryName = countryName;
        this.countryNumber = countryNumber;
        this.sortLetters = sortLetters;
    }
}
