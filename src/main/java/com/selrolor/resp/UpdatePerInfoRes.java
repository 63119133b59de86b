/*
 * Extends ResponseInfo with a UserSessionBean result; getResult returns null until setResult has
 * stored a value.
 */
package com.selrolor.resp;

import com.selrolor.bean.net.UserSessionBean;

public class UpdatePerInfoRes extends ResponseInfo {

    private UserSessionBean result;

    public UserSessionBean getResult() {
        return result;
    }

    public void setResult(UserSessionBean result) {
        this.result = result;
    }

}
