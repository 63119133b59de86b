/*
 * Response wrapper whose result is a QuestionSettingRes, which is itself a ResponseInfo subclass.
 */
package com.selrolor.resp;

public class QuestionBean extends ResponseInfo {

    private QuestionSettingRes result;

    public QuestionSettingRes getResult() {
        return result;
    }

    public void setResult(QuestionSettingRes result) {
        this.result = result;
    }
}
