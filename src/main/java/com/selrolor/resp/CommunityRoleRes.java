/*
 * Response whose result is a single int, 0 when unset.
 */
package com.selrolor.resp;

public class CommunityRoleRes extends ResponseInfo {
    private int result;

    public int getResult() {
        return result;
    }
}
