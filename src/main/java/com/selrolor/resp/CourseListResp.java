/*
 * Response whose ResultBean extends BaseListResultBean and holds CourseDetailBean entries in list,
 * next to errcode and errmsg from ResponseInfo.
 */
package com.selrolor.resp;

import com.selrolor.bean.net.BaseListResultBean;
import com.selrolor.resp.bean.ui.CourseDetailBean;
import java.util.List;

public class CourseListResp extends ResponseInfo {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean extends BaseListResultBean {
        private List<CourseDetailBean> list;

        public List<CourseDetailBean> getList() {
            return list;
        }
    }
}
