/*
 * Pairs a type string set in the constructor with a DataBean that carries a list of
 * CourseDetailBean. data has no setter, so it stays null unless filled reflectively.
 */
package com.selrolor.resp.bean;

import com.selrolor.bean.net.BaseListResultBean;
import com.selrolor.resp.bean.ui.CourseDetailBean;
import java.util.List;

public class SearchTypeBean {
    private String type;
    private DataBean data;

    public SearchTypeBean(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Extends BaseListResultBean and adds only the list, whose getter returns the stored reference
     * itself.
     */
    public static class DataBean extends BaseListResultBean {
        private List<CourseDetailBean> list;

        public List<CourseDetailBean> getList() {
            return list;
        }
    }
}
