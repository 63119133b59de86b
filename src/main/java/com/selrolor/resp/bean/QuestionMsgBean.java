/*
 * Read-only message with an id, content text and a TrainerBean; each stays null until assigned.
 */
package com.selrolor.resp.bean;

import com.selrolor.resp.bean.ui.TrainerBean;

public class QuestionMsgBean {
    private String id;
    private String content;
    private TrainerBean trainer;

    public String getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public TrainerBean getTrainer() {
        return trainer;
    }
}
