/*
 * Response whose result extends BaseListResultBean with PostBean entries in list; getResult and
 * getList each return null when unset.
 */
package com.selrolor.resp;

import com.selrolor.bean.net.BaseListResultBean;
import com.selrolor.resp.bean.PostBean;
import java.util.List;

public class CommunityPostResp extends ResponseInfo {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean extends BaseListResultBean {
        private List<PostBean> list;

        public List<PostBean> getList() {
            return list;
        }
    }
}
