/*
 * Extends ResponseInfo with a UserAgentBean result; the field stays null until setResult assigns
 * it.
 */
package com.selrolor.resp;

import com.selrolor.bean.net.UserAgentBean;

public class UserAgentInfoResp extends ResponseInfo {

    private UserAgentBean result;

    public UserAgentBean getResult() {
        return result;
    }

    public void setResult(UserAgentBean result) {
        this.result = result;
    }

}
