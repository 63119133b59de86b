/*
 * Holds one access token string, which can be set but has no getter in this class.
 */
package com.selrolor.bean.net;

public class FB {
    private String accessToken;

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }
}
