/*
 * Response wrapper that extends ResponseInfo with a single PresentItemBean result, null until
 * setResult stores it.
 */
package com.selrolor.resp;

import com.selrolor.resp.bean.ui.PresentItemBean;

public class PresentDetailResp extends ResponseInfo {

    private PresentItemBean result;

    public PresentItemBean getResult() {
        return result;
    }

    public void setResult(PresentItemBean result) {
        this.result = result;
    }
}
