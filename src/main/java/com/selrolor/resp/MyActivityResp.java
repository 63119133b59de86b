/*
 * Response whose ResultBean extends BaseListResultBean and keeps MyActivityListBean entries in
 * list, next to the inherited errcode and errmsg.
 */
package com.selrolor.resp;

import com.selrolor.bean.net.BaseListResultBean;
import com.selrolor.resp.bean.MyActivityListBean;
import java.util.List;

public class MyActivityResp extends ResponseInfo {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean extends BaseListResultBean {
        private List<MyActivityListBean> list;

        public List<MyActivityListBean> getList() {
            return list;
        }
    }
}
