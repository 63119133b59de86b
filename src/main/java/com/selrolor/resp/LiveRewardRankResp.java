/*
 * Response whose result extends BaseListResultBean with GiftRankBean entries in list; getList
 * returns the stored list or null.
 */
package com.selrolor.resp;

import com.selrolor.bean.net.BaseListResultBean;
import java.util.List;

public class LiveRewardRankResp extends ResponseInfo {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean extends BaseListResultBean {
        private List<GiftRankBean> list;

        public List<GiftRankBean> getList() {
            return list;
        }
    }
}
