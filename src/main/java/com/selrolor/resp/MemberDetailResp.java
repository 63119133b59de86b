/*
 * Response wrapper whose nested ResultBean pairs a MemberUserBean with a createdAt string and an
 * integer spending value.
 */
package com.selrolor.resp;

import com.selrolor.bean.net.MemberUserBean;

public class MemberDetailResp extends ResponseInfo {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        /**
         * createdAt is kept as a raw string, with no date parsing here.
         */
        private String createdAt;
        /**
         * spending is a primitive int, so a missing value reads as 0 and cannot be told apart from
         * a real zero.
         */
        private int spending;
        private MemberUserBean user;

        public String getCreatedAt() {
            return createdAt;
        }

        public void setCreatedAt(String createdAt) {
            this.createdAt = createdAt;
        }

        public int getSpending() {
            return spending;
        }

        public void setSpending(int spending) {
            this.spending = spending;
        }

        public MemberUserBean getUser() {
            return user;
        }

        public void setUser(MemberUserBean user) {
            this.user = user;
        }


    }
}
