/*
 * Response wrapper that extends ResponseInfo with a single QuestionHomeBean result, null until
 * setResult stores it.
 */
package com.selrolor.resp;

import com.selrolor.resp.bean.QuestionHomeBean;

public class QuestionHomeResp extends ResponseInfo {

    private QuestionHomeBean result;

    public QuestionHomeBean getResult() {
        return result;
    }

    public void setResult(QuestionHomeBean result) {
        this.result = result;
    }
}
