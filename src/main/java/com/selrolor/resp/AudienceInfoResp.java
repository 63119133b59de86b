/*
 * Response wrapper that extends ResponseInfo with one AudienceInfo result, null until setResult
 * assigns it.
 */
package com.selrolor.resp;

import com.selrolor.resp.bean.AudienceInfo;

public class AudienceInfoResp extends ResponseInfo {


    private AudienceInfo result;

    public AudienceInfo getResult() {
        return result;
    }

    public void setResult(AudienceInfo result) {
        this.result = result;
    }
}
