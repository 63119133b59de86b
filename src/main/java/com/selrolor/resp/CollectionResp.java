/*
 * Response wrapper that extends ResponseInfo with a single CollectionBean result, which stays null
 * until setResult runs.
 */
package com.selrolor.resp;

import com.selrolor.resp.bean.CollectionBean;

public class CollectionResp extends ResponseInfo {

    private CollectionBean result;

    public CollectionBean getResult() {
        return result;
    }

    public void setResult(CollectionBean result) {
        this.result = result;
    }
}
