/*
 * Extends ResponseInfo with a result that groups a member, an agent and a user session in the
 * nested ResultBean. Callers go through getResult() and then one of its getters, so both levels
 * can be null and each needs a check.
 */
package com.selrolor.resp;

import com.selrolor.bean.net.UserAgentBean;
import com.selrolor.bean.net.UserMemberBean;
import com.selrolor.bean.net.UserSessionBean;

public class UserProfilesResp extends ResponseInfo {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Static nested class, so it can be created without a UserProfilesResp instance; its three
     * fields are independent and any of them may be absent.
     */
    public static class ResultBean {

        private UserMemberBean member;
        private UserAgentBean agent;
        private UserSessionBean user;

        public UserMemberBean getMember() {
            return member;
        }

        public void setMember(UserMemberBean member) {
            this.member = member;
        }

        public UserAgentBean getAgent() {
            return agent;
        }

        public void setAgent(UserAgentBean agent) {
            this.agent = agent;
        }

        public UserSessionBean getUser() {
            return user;
        }

        public void setUser(UserSessionBean user) {
            this.user = user;
        }


    }
}
