/*
 * Response wrapper whose nested ResultBean holds a gradeId, a validThru value kept as a String,
 * and a list of MemUpdateBean grades. MemListRes returns the same MemUpdateBean type as a bare
 * list.
 */
package com.selrolor.resp;

import com.selrolor.resp.bean.MemUpdateBean;

import java.util.List;

public class MemInfoRes extends ResponseInfo {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        /**
         * gradeId and validThru are stored exactly as given, with no parsing into numbers or dates
         * and no lookup against grades.
         */
        private String gradeId;
        private String validThru;
        private List<MemUpdateBean> grades;

        public String getGradeId() {
            return gradeId;
        }

        public void setGradeId(String gradeId) {
            this.gradeId = gradeId;
        }

        public String getValidThru() {
            return validThru;
        }

        public void setValidThru(String validThru) {
            this.validThru = validThru;
        }

        public List<MemUpdateBean> getGrades() {
            return grades;
        }

        public void setGrades(List<MemUpdateBean> grades) {
            this.grades = grades;
        }


    }
}
