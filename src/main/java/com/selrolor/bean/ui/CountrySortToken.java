/*
 * Three public name and spelling strings that each start as an empty string, so string methods can
 * be called on a new instance without a null check.
 */
package com.selrolor.bean.ui;

public class CountrySortToken {
    public String simpleSpell = "";
    public String wholeSpell = "";
    public String chName = "";
}
