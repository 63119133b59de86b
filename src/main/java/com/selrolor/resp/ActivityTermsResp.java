/*
 * Response whose result extends BaseListResultBean and holds TermBean entries in list; getList
 * returns the stored list itself, or null if none.
 */
package com.selrolor.resp;

import com.selrolor.bean.net.BaseListResultBean;
import com.selrolor.resp.bean.TermBean;
import java.util.List;

public class ActivityTermsResp extends ResponseInfo {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean extends BaseListResultBean {
        private List<TermBean> list;

        public List<TermBean> getList() {
            return list;
        }
    }
}
