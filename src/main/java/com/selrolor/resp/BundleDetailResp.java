/*
 * Response wrapper holding one CourseDetailBean result, the same result type that CourseDetailResp
 * and LiveLiveResp use.
 */
package com.selrolor.resp;

import com.selrolor.resp.bean.ui.CourseDetailBean;

public class BundleDetailResp extends ResponseInfo {

    private CourseDetailBean result;

    public CourseDetailBean getResult() {
        return result;
    }

    public void setResult(CourseDetailBean result) {
        this.result = result;
    }

}
