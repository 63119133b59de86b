/*
 * Response whose result holds name, img, validThru and currency as strings, plus a SharePosterBean
 * shareSetting. validThru and currency stay raw strings, since this class parses nothing. Every
 * getter returns its stored value or null, and getResult is null when no result was set.
 */
package com.selrolor.resp;

import com.selrolor.resp.bean.SharePosterBean;

public class ShareSettingResp extends ResponseInfo {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private String name;
        private String img;
        private String validThru;
        private String currency;
        private SharePosterBean shareSetting;

        public String getName() {
            return name;
        }

        public String getImg() {
            return img;
        }

        public String getValidThru() {
            return validThru;
        }

        public String getCurrency() {
            return currency;
        }

        public SharePosterBean getShareSetting() {
            return shareSetting;
        }
    }
}
