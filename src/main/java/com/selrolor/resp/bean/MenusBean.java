/*
 * Menu entry with a read-only key and name and a writable description string.
 */
package com.selrolor.resp.bean;

public class MenusBean {
    private String key;
    private String name;
    private String desIntro;

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public String getDesIntro() {
        return desIntro;
    }

    /**
     * desIntro is the only writable field; key and name stay read-only.
     */
    public void setDesIntro(String desIntro) {
        this.desIntro = desIntro;
    }
}
