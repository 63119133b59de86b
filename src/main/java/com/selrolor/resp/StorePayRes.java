/*
 * Response wrapper whose nested ResultBean pairs a ResourceBean with payment data: a paid int, a
 * PayInfoBean and an int tradeId.
 */
package com.selrolor.resp;

import com.selrolor.resp.bean.PayInfoBean;
import com.selrolor.resp.bean.ui.ResourceBean;

public class StorePayRes extends ResponseInfo {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        private ResourceBean resource;
        /**
         * paid is a primitive int, so an absent value reads as 0. Its meaning is not defined in
         * this class.
         */
        private int paid;
        private PayInfoBean payInfo;
        /**
         * tradeId is an int here, so a missing id reads as 0 rather than null.
         */
        private int tradeId;

        public ResourceBean getResource() {
            return resource;
        }

        public void setResource(ResourceBean resource) {
            this.resource = resource;
        }

        public int getPaid() {
            return paid;
        }

        public void setPaid(int paid) {
            this.paid = paid;
        }

        public PayInfoBean getPayInfo() {
            return payInfo;
        }

        public void setPayInfo(PayInfoBean payInfo) {
            this.payInfo = payInfo;
        }

        public int getTradeId() {
            return tradeId;
        }

        public void setTradeId(int tradeId) {
            this.tradeId = tradeId;
        }

    }
}
