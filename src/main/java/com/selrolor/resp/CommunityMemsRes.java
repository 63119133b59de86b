/*
 * Response wrapper whose result is a nested ResultBean. That ResultBean is a BaseListResultBean
 * subclass holding community member entries in two separate lists, items and list. Each list stays
 * null unless its own setter is called.
 */
package com.selrolor.resp;

import com.selrolor.bean.net.BaseListResultBean;
import com.selrolor.resp.bean.CommunityMemsBean;

import java.util.List;

public class CommunityMemsRes extends ResponseInfo {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean extends BaseListResultBean {
        /**
         * items and list are independent fields, and nothing here copies or syncs one into the
         * other.
         */
        private List<CommunityMemsBean> items;
        private List<CommunityMemsBean> list;

        public List<CommunityMemsBean> getItems() {
            return items;
        }

        public void setItems(List<CommunityMemsBean> items) {
            this.items = items;
        }

        public List<CommunityMemsBean> getList() {
            return list;
        }

        public void setList(List<CommunityMemsBean> list) {
            this.list = list;
        }


    }


}
