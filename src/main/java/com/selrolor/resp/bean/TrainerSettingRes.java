/*
 * Extends ResponseInfo with a nested ResultSettingBean of four String settings: a module name and
 * three switches for courses, lives and asking. The class sits in the bean package yet subclasses
 * ResponseInfo, which it imports from the resp package.
 */
package com.selrolor.resp.bean;

import com.selrolor.resp.ResponseInfo;

public class TrainerSettingRes extends ResponseInfo{
    private ResultSettingBean result;

    public ResultSettingBean getResult() {
        return result;
    }

    public void setResult(ResultSettingBean result) {
        this.result = result;
    }

    /**
     * The switches are Strings, not booleans, so a caller must compare the text; null means the
     * value was never set.
     */
    public static class ResultSettingBean {

        private String moduleName;
        private String displayCourses;
        private String displayLives;
        private String askEnabled;

        public String getModuleName() {
            return moduleName;
        }

        public void setModuleName(String moduleName) {
            this.moduleName = moduleName;
        }

        public String getDisplayCourses() {
            return displayCourses;
        }

        public void setDisplayCourses(String displayCourses) {
            this.displayCourses = displayCourses;
        }

        public String getDisplayLives() {
            return displayLives;
        }

        public void setDisplayLives(String displayLives) {
            this.displayLives = displayLives;
        }

        public String getAskEnabled() {
            return askEnabled;
        }

        public void setAskEnabled(String askEnabled) {
            this.askEnabled = askEnabled;
        }
    }
}
