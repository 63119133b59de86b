/*
 * Response whose result extends BaseListResultBean and lists LiveBean entries, the same element
 * type TrainerLiveRes uses.
 */
package com.selrolor.resp;

import com.selrolor.bean.net.BaseListResultBean;
import com.selrolor.resp.bean.ui.LiveBean;
import java.util.List;

public class LiveListResp extends ResponseInfo {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean extends BaseListResultBean {
        private List<LiveBean> list;

        public List<LiveBean> getList() {
            return list;
        }
    }
}
