/*
 * Response whose ResultBean extends BaseListResultBean and keeps ChannelDetailBean entries in
 * list; the getters return the stored references or null.
 */
package com.selrolor.resp;

import com.selrolor.bean.net.BaseListResultBean;
import com.selrolor.resp.bean.ChannelDetailBean;
import java.util.List;

public class ChannelListResp extends ResponseInfo {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean extends BaseListResultBean {
        private List<ChannelDetailBean> list;

        public List<ChannelDetailBean> getList() {
            return list;
        }
    }
}
