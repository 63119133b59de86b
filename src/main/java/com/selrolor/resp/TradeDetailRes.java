/*
 * Response for one trade. result wraps a TradeBean holding an id, an int state and payType,
 * createdAt and paidAt as strings, three int amounts, a CreditBean and a list of ProductsBean.
 * TradeBean is declared beside ResultBean rather than inside it, so outside code names it
 * TradeDetailRes.TradeBean.
 */
package com.selrolor.resp;

import com.selrolor.bean.net.ProductsBean;
import com.selrolor.resp.bean.CreditBean;
import java.util.List;

public class TradeDetailRes extends ResponseInfo {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private TradeBean trade;

        public TradeBean getTrade() {
            return trade;
        }
    }

    public static class TradeBean {
        private String id;
        private int state;
        private int payType;
        private String createdAt;
        private String paidAt;
        /**
         * Each of the three amounts is stored as given; nothing here derives one from another or
         * checks that they agree.
         */
        private int payAmount;
        private int paidAmount;
        private int totalAmount;
        private CreditBean credit;
        private List<ProductsBean> products;

        public String getId() {
            return id;
        }

        public int getState() {
            return state;
        }

        public int getPayType() {
            return payType;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        public String getPaidAt() {
            return paidAt;
        }

        public int getPayAmount() {
            return payAmount;
        }

        public int getPaidAmount() {
            return paidAmount;
        }

        public int getTotalAmount() {
            return totalAmount;
        }

        public CreditBean getCredit() {
            return credit;
        }

        /**
         * Returns the stored list itself, so changes made through it show in this bean.
         */
        public List<ProductsBean> getProducts() {
            return products;
        }
    }
}
