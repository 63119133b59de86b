/*
 * Response whose result nests a WeixinBean holding one string, thirdpartyToken. Reading it takes
 * getResult().getWeixin().getThirdpartyToken(), and any step can return null.
 */
package com.selrolor.resp;

public class WxLoginResp extends ResponseInfo {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private WeixinBean weixin;

        public WeixinBean getWeixin() {
            return weixin;
        }
    }

    public static class WeixinBean {
        private String thirdpartyToken;

        public String getThirdpartyToken() {
            return thirdpartyToken;
        }
    }
}
