/*
 * Response whose result extends BaseListResultBean and lists ListBean entries, each holding a
 * UserSessionBean user and an int num.
 */
package com.selrolor.resp;

import com.selrolor.bean.net.BaseListResultBean;
import com.selrolor.bean.net.UserSessionBean;
import java.util.List;

public class LiveShareRankResp extends ResponseInfo {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean extends BaseListResultBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * Static nested inside ResultBean, so entries can be made without an enclosing instance;
         * num reads 0 when unset.
         */
        public static class ListBean {
            private UserSessionBean user;
            private int num;

            public UserSessionBean getUser() {
                return user;
            }

            public int getNum() {
                return num;
            }
        }
    }
}
