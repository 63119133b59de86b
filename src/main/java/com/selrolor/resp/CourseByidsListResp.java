/*
 * Response wrapper that extends ResponseInfo with a List of CourseDetailBean as its result. The
 * list is null until setResult assigns one.
 */
package com.selrolor.resp;

import com.selrolor.resp.bean.ui.CourseDetailBean;

import java.util.List;

/**
 * 用于通过ids获取CourseList
 */
public class CourseByidsListResp extends ResponseInfo {

    private List<CourseDetailBean> result;

    public List<CourseDetailBean> getResult() {
        return result;
    }

    public void setResult(List<CourseDetailBean> result) {
        this.result = result;
    }
}
