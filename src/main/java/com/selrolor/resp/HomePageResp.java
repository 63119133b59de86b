/*
 * Response whose result wraps a list of ComponentsBean under components; both getResult and
 * getComponents return null when unset.
 */
package com.selrolor.resp;

import com.selrolor.resp.bean.ComponentsBean;
import java.util.List;

public class HomePageResp extends ResponseInfo {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private List<ComponentsBean> components;

        public List<ComponentsBean> getComponents() {
            return components;
        }
    }
}
