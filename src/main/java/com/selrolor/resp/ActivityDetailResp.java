/*
 * Response wrapper that extends ResponseInfo with a single ActivityBean result, null until
 * setResult stores it.
 */
package com.selrolor.resp;

import com.selrolor.resp.bean.ActivityBean;

public class ActivityDetailResp extends ResponseInfo {

    private ActivityBean result;

    public ActivityBean getResult() {
        return result;
    }

    public void setResult(ActivityBean result) {
        this.result = result;
    }
}
