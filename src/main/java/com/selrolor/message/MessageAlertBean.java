package com.selrolor.message;

import com.selrolor.resp.bean.QuestionMsgBean;
import com.selrolor.resp.bean.UserInfoBean;

/**
 * Models an alert message: a type, a snapshot string and a nested PayloadBean. That payload
 * gathers present, trainer, user, access, question, apply and bill objects plus an id, title,
 * image and int type. Nothing here ties the outer type to which payload fields are filled, so any
 * of them may be null.
 */
public class MessageAlertBean {
    private String type;
    private String snapshot;
    /**
     * Resolves to the nested PayloadBean below, which shadows any same-named top-level class in
     * this package.
     */
    private PayloadBean payload;

    public String getType() {
        return type;
    }

    public String getSnapshot() {
        return snapshot;
    }

    public PayloadBean getPayload() {
        return payload;
    }

    public static class PayloadBean {
        private PresentBean present;
        private UserInfoBean trainer;
        private UserInfoBean user;
        private AccessBean access;
        private QuestionMsgBean question;
        private ApplyBean apply;
        private BillBean bill;
        private String id;
        private String title;
        private String img;
        /**
         * The payload's own int type, separate from the outer String type.
         */
        private int type;

        public PresentBean getPresent() {
            return present;
        }

        public UserInfoBean getTrainer() {
            return trainer;
        }

        /**
         * trainer is the only payload field with a setter, so it alone can be replaced after
         * construction.
         */
        public void setTrainer(UserInfoBean trainer) {
            this.trainer = trainer;
        }

        public UserInfoBean getUser() {
            return user;
        }

        public AccessBean getAccess() {
            return access;
        }

        public QuestionMsgBean getQuestion() {
            return question;
        }

        public ApplyBean getApply() {
            return apply;
        }

        public BillBean getBill() {
            return bill;
        }

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getImg() {
            return img;
        }

        public int getType() {
            return type;
        }
    }

    /**
     * Holds only a creation time string.
     */
    public static class ApplyBean {
        private String createdAt;

        public String getCreatedAt() {
            return createdAt;
        }
    }
}
