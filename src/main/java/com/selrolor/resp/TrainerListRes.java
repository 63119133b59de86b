/*
 * Response whose result extends BaseListResultBean with TrainerBean entries in list; getResult and
 * getList each return null when unset.
 */
package com.selrolor.resp;

import com.selrolor.bean.net.BaseListResultBean;
import com.selrolor.resp.bean.ui.TrainerBean;
import java.util.List;

public class TrainerListRes extends ResponseInfo {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean extends BaseListResultBean {
        private List<TrainerBean> list;

        public List<TrainerBean> getList() {
            return list;
        }
    }
}
