/*
 * Response whose result carries three int amounts: balance, todayIncome and totalIncome. Only
 * getters exist, so each reads 0 and getResult reads null until assigned from outside.
 */
package com.selrolor.resp;

public class BalanceOverAllResp extends ResponseInfo {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private int balance;
        private int todayIncome;
        private int totalIncome;

        public int getBalance() {
            return balance;
        }

        public int getTodayIncome() {
            return todayIncome;
        }

        public int getTotalIncome() {
            return totalIncome;
        }
    }
}
