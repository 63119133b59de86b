/*
 * Response wrapper that extends ResponseInfo with one CommunityDetailBean result, null until it is
 * set through setResult.
 */
package com.selrolor.resp;

import com.selrolor.resp.bean.ui.CommunityDetailBean;

public class CommunityDetailResp extends ResponseInfo {

    private CommunityDetailBean result;

    public CommunityDetailBean getResult() {
        return result;
    }

    public void setResult(CommunityDetailBean result) {
        this.result = result;
    }
}
