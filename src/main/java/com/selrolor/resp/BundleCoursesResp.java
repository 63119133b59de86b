/*
 * Response whose result is a plain list rather than a paged bean; each entry pairs a CourseBean
 * with an int free value.
 */
package com.selrolor.resp;

import com.selrolor.resp.bean.CourseBean;
import java.util.List;

public class BundleCoursesResp extends ResponseInfo {
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        private CourseBean course;
        private int free;

        public CourseBean getCourse() {
            return course;
        }

        public int getFree() {
            return free;
        }
    }
}
