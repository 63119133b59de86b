/*
 * Response wrapper for the login payload. Its nested ResultBean bundles a UiBean, a SessionBean, a
 * UserSessionBean, a list of ImServersBean and a list of server strings. RefreshRes reuses this
 * nested ResultBean as its own result type, so field changes here affect both responses.
 */
package com.selrolor.resp;

import com.selrolor.bean.media.SessionBean;
import com.selrolor.bean.net.UserSessionBean;
import com.selrolor.resp.bean.ImServersBean;
import com.selrolor.resp.bean.UiBean;

import java.util.List;

public class LoginResp extends ResponseInfo {


    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * RefreshRes also uses this class as its result type, so adding or renaming a field changes
     * the refresh result shape too.
     */
    public static class ResultBean {

        private UiBean ui;
        private SessionBean session;
        private UserSessionBean user;
        /**
         * The two server lists are separate: imServers holds structured beans and wsServers holds
         * plain strings. Either one is null if absent.
         */
        private List<ImServersBean> imServers;
        private List<String> wsServers;

        public UiBean getUi() {
            return ui;
        }

        public void setUi(UiBean ui) {
            this.ui = ui;
        }

        public SessionBean getSession() {
            return session;
        }

        public void setSession(SessionBean session) {
            this.session = session;
        }

        public UserSessionBean getUser() {
            return user;
        }

        public void setUser(UserSessionBean user) {
            this.user = user;
        }

        public List<ImServersBean> getImServers() {
            return imServers;
        }

        public void setImServers(List<ImServersBean> imServers) {
            this.imServers = imServers;
        }

        public List<String> getWsServers() {
            return wsServers;
        }

        public void setWsServers(List<String> wsServers) {
            this.wsServers = wsServers;
        }
    }
}
