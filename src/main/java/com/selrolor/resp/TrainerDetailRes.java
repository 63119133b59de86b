/*
 * Extends ResponseInfo with one typed result, a TrainerBean, which stays null until setResult
 * stores it.
 */
package com.selrolor.resp;

import com.selrolor.resp.bean.ui.TrainerBean;

public class TrainerDetailRes extends ResponseInfo {

    private TrainerBean result;

    public TrainerBean getResult() {
        return this.result;
    }

    public void
    setResult(TrainerBean result) {
        this.result = result;
    }

}
