/*
 * Extends ResponseInfo with a list of UserInfoBean results; setResult keeps the given list
 * reference as is, null included.
 */
package com.selrolor.resp;

import com.selrolor.bean.net.UserInfoBean;

import java.util.List;

public class UserInfoRes extends ResponseInfo {

	private List<UserInfoBean> result;

    public List<UserInfoBean> getResult() {
        return result;
    }

    public void setResult(List<UserInfoBean> result) {
        this.result = result;
    }
}
