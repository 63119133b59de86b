/*
 * Response whose result is a single String, null when unset.
 */
package com.selrolor.resp;

public class SuccessResp extends ResponseInfo {
    private String result;

    public String getResult() {
        return result;
    }
}
