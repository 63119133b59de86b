/*
 * Extends ResponseInfo with a single ShareInfo result, which stays null until setResult is called.
 */
package com.selrolor.bean.ui;

import com.selrolor.resp.ResponseInfo;

public class ShareBean extends ResponseInfo {
    private ShareInfo result;

    public ShareInfo getResult() {
        return result;
    }

    public void setResult(ShareInfo result) {
        this.result = result;
    }
}
