/*
 * Response whose result extends BaseListResultBean with DonateBean entries in list; a missing list
 * leaves getList null.
 */
package com.selrolor.resp;

import com.selrolor.bean.net.BaseListResultBean;
import java.util.List;

public class DonateResp extends ResponseInfo {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean extends BaseListResultBean {
        private List<DonateBean> list;

        public List<DonateBean> getList() {
            return list;
        }
    }
}
