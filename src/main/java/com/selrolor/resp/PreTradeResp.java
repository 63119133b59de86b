/*
 * Response wrapper whose nested ResultBean carries a PreTradeBean, a PointInfoBean and three
 * separate balances. These are availableBasicBalance, availableGoogleBalance and
 * availableAppleBalance. The balances are independent ints, and nothing here sums them or picks
 * one.
 */
package com.selrolor.resp;

import com.selrolor.resp.bean.PointInfoBean;
import com.selrolor.resp.bean.PreTradeBean;

public class PreTradeResp extends ResponseInfo {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        /**
         * trade and pointInfo are references and stay null when the response lacks them, unlike
         * the int balances below.
         */
        private PreTradeBean trade;
        private PointInfoBean pointInfo;
        /**
         * Each balance is a primitive int, so an absent value reads as 0. The three are never
         * combined or compared in this class.
         */
        private int availableBasicBalance;
        private int availableGoogleBalance;
        private int availableAppleBalance;

        public PreTradeBean getTrade() {
            return trade;
        }

        public void setTrade(PreTradeBean trade) {
            this.trade = trade;
        }

        public PointInfoBean getPointInfo() {
            return pointInfo;
        }

        public void setPointInfo(PointInfoBean pointInfo) {
            this.pointInfo = pointInfo;
        }

        public int getAvailableBasicBalance() {
            return availableBasicBalance;
        }

        public void setAvailableBasicBalance(int availableBasicBalance) {
            this.availableBasicBalance = availableBasicBalance;
        }

        public int getAvailableGoogleBalance() {
            return availableGoogleBalance;
        }

        public void setAvailableGoogleBalance(int availableGoogleBalance) {
            this.availableGoogleBalance = availableGoogleBalance;
        }

        public int getAvailableAppleBalance() {
            return availableAppleBalance;
        }

        public void setAvailableAppleBalance(int availableAppleBalance) {
            this.availableAppleBalance = availableAppleBalance;
        }

    }
}
