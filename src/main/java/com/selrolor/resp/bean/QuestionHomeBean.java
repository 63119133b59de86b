/*
 * Home page data for questions: a list of trainers plus one page of questions in the nested
 * HomeQuestionBean. The nested page pairs its list with a hasMore flag and a marker string; this
 * class does not read either of them itself.
 */
package com.selrolor.resp.bean;

import com.selrolor.bean.net.LeanAskListBean;
import com.selrolor.resp.bean.ui.TrainerBean;

import java.util.List;

public class QuestionHomeBean {
    private List<TrainerBean> trainers;
    private HomeQuestionBean questions;

    public List<TrainerBean> getTrainers() {
        return trainers;
    }

    public void setTrainers(List<TrainerBean> trainers) {
        this.trainers = trainers;
    }

    public HomeQuestionBean getQuestions() {
        return questions;
    }

    public void setQuestions(HomeQuestionBean questions) {
        this.questions = questions;
    }

    /**
     * Static nested class, created without an outer instance; list stays null until setList is
     * called, so hasMore can be true while the list is null.
     */
    public static class HomeQuestionBean {
        private boolean hasMore;
        private List<LeanAskListBean> list;
        private String marker;

        /**
         * The getter is named isHasMore because the boolean field is named hasMore.
         */
        public boolean isHasMore() {
            return hasMore;
        }

        public void setHasMore(boolean hasMore) {
            this.hasMore = hasMore;
        }

        public List<LeanAskListBean> getList() {
            return list;
        }

        public void setList(List<LeanAskListBean> list) {
            this.list = list;
        }

        public String getMarker() {
            return marker;
        }

        public void setMarker(String marker) {
            this.marker = marker;
        }
    }
}
