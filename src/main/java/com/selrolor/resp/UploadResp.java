/*
 * Extends ResponseInfo with an AliResourceBean result, read and written only through the plain
 * getter and setter.
 */
package com.selrolor.resp;

import com.selrolor.resp.bean.AliResourceBean;

public class UploadResp extends ResponseInfo {

    private AliResourceBean result;

    public AliResourceBean getResult() {
        return result;
    }

    public void setResult(AliResourceBean result) {
        this.result = result;
    }

}
