/*
 * Response whose result wraps a single String mobile; reading it takes getResult().getMobile(),
 * and either step can return null.
 */
package com.selrolor.resp;

public class SuccessMobileResp extends ResponseInfo {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private String mobile;

        public String getMobile() {
            return mobile;
        }
    }
}
