/*
 * Response wrapper with one CourseDetailBean result, the same result shape that BundleDetailResp
 * and LiveLiveResp carry.
 */
package com.selrolor.resp;

import com.selrolor.resp.bean.ui.CourseDetailBean;

public class CourseDetailResp extends ResponseInfo {

    private CourseDetailBean result;

    public CourseDetailBean getResult() {
        return result;
    }

    public void setResult(CourseDetailBean result) {
        this.result = result;
    }

}
