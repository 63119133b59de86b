/*
 * Response whose result extends BaseListResultBean with OrderListBean entries in list; getList
 * returns null when absent.
 */
package com.selrolor.resp;

import com.selrolor.bean.net.BaseListResultBean;
import com.selrolor.resp.bean.OrderListBean;
import java.util.List;

public class StoreTradeListRes extends ResponseInfo {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean extends BaseListResultBean {
        private List<OrderListBean> list;

        public List<OrderListBean> getList() {
            return list;
        }
    }
}
