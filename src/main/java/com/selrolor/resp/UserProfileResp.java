/*
 * Extends ResponseInfo with a UserProfileBean result, null until setResult stores one.
 */
package com.selrolor.resp;

public class UserProfileResp extends ResponseInfo {

    private UserProfileBean result;

    public UserProfileBean getResult() {
        return result;
    }

    public void setResult(UserProfileBean result) {
        this.result = result;
    }

}
