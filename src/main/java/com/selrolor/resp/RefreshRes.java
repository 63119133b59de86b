/*
 * Response wrapper whose result reuses LoginResp.ResultBean, so a refresh payload is read with the
 * same shape as a login payload. The nested ResultBean declared here holds a MediaUserBean and a
 * SessionBean. It is not the type of the result field.
 */
package com.selrolor.resp;

import com.selrolor.bean.media.MediaUserBean;
import com.selrolor.bean.media.SessionBean;

public class RefreshRes extends ResponseInfo {

    private LoginResp.ResultBean result;

    public LoginResp.ResultBean getResult() {
        return result;
    }

    public void setResult(LoginResp.ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        private MediaUserBean media;//会员信息
        private SessionBean session;

        public MediaUserBean getMedia() {
            return media;
        }

        public void setMedia(MediaUserBean media) {
            this.media = media;
        }

        public SessionBean getSession() {
            return session;
        }

        public void setSession(SessionBean session) {
            this.session = session;
        }

    }
}
