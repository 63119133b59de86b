/*
 * Response whose result extends BaseListResultBean and lists CollectionBean entries; getList
 * returns the stored list, null when absent.
 */
package com.selrolor.resp;

import com.selrolor.bean.net.BaseListResultBean;
import com.selrolor.resp.bean.CollectionBean;
import java.util.List;

public class CollectionListResp extends ResponseInfo {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean extends BaseListResultBean {
        private List<CollectionBean> list;

        public List<CollectionBean> getList() {
            return list;
        }
    }
}
