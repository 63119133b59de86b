/*
 * Response whose ResultBean extends BaseListResultBean with a list of LeanAskListBean; each getter
 * hands back the stored reference without copying.
 */
package com.selrolor.resp;

import com.selrolor.bean.net.BaseListResultBean;
import com.selrolor.bean.net.LeanAskListBean;
import java.util.List;

public class AnswerResp extends ResponseInfo {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean extends BaseListResultBean {
        private List<LeanAskListBean> list;

        public List<LeanAskListBean> getList() {
            return list;
        }
    }
}
