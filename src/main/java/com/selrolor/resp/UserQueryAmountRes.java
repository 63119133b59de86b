/*
 * Response whose result wraps a single int amount, which reads 0 when the result carries no value.
 */
package com.selrolor.resp;

public class UserQueryAmountRes extends ResponseInfo {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private int amount;

        public int getAmount() {
            return amount;
        }
    }
}
