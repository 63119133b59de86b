/*
 * Response whose result extends BaseListResultBean with FinanceBillBean entries in list, the same
 * shape FananceBillsResp uses for its own list.
 */
package com.selrolor.resp;

import com.selrolor.bean.net.BaseListResultBean;
import com.selrolor.resp.bean.FinanceBillBean;
import java.util.List;

public class BillsHistoryResp extends ResponseInfo {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean extends BaseListResultBean {
        private List<FinanceBillBean> list;

        public List<FinanceBillBean> getList() {
            return list;
        }
    }
}
