/*
 * Response wrapper carrying one CourseDetailBean as its result, the same result type
 * CourseDetailResp uses.
 */
package com.selrolor.resp;

import com.selrolor.resp.bean.ui.CourseDetailBean;

public class LiveLiveResp extends ResponseInfo{


    private CourseDetailBean result;

    public CourseDetailBean getResult() {
        return result;
    }

    public void setResult(CourseDetailBean result) {
        this.result = result;
    }


}
