/*
 * Base of the response types here, holding an int errcode and a String errmsg behind getters only.
 */
package com.selrolor.resp;

public class ResponseInfo {
    private int errcode;
    private String errmsg;

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }
}
