/*
 * Response whose result is a ResultBean extending BaseListResultBean, carrying ActivityListBean
 * items in list next to the errcode and errmsg inherited from ResponseInfo.
 */
package com.selrolor.resp;

import com.selrolor.bean.net.BaseListResultBean;
import com.selrolor.resp.bean.ActivityListBean;
import java.util.List;

public class ActivityListResp extends ResponseInfo {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean extends BaseListResultBean {
        private List<ActivityListBean> list;

        public List<ActivityListBean> getList() {
            return list;
        }
    }
}
