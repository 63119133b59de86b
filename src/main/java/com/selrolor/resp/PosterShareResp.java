/*
 * Response whose result holds two strings, img and url; each getter returns null when the value
 * was not set.
 */
package com.selrolor.resp;

public class PosterShareResp extends ResponseInfo {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private String img;
        private String url;

        public String getImg() {
            return img;
        }

        public String getUrl() {
            return url;
        }
    }
}
