/*
 * Holds one pay type string in a static field behind a lazily created singleton, so any caller
 * reads the last value set.
 */
package com.selrolor.ui.module;

public class UiFlow {

    private static UiFlow instance = null;

    public static UiFlow getInstance() {
        if (instance == null) {
            instance = new UiFlow();
        }
        return instance;
    }

    private static String type;

    public void setPayType(String type){
        this.type = type;
    }

    public String getPayType(){
        return type;
    }

}
