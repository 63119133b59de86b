package com.selrolor.bean.net;

/**
 * Holds an appid and a code string, both set once by the constructor and with no getters.
 */
public class WX {
    private String appid;
    private String code;

    public WX(String appid, String code) {
        this.appid = appid;
        this.code = code;
    }
}
