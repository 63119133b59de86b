/*
 * Profile of one trainer: id, name, title, avatar, description, question and live counts, plus
 * nested settings; only name, title and avatar can be changed after loading.
 */
package com.selrolor.resp.bean.ui;

public class TrainerBean {
    private int id;
    private String name;
    private String title;
    private String avatar;
    private String detail;
    private int questionNum;
    private int liveNum;
    private SettingsBean settings;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getDetail() {
        return detail;
    }

    public int getQuestionNum() {
        return questionNum;
    }

    public int getLiveNum() {
        return liveNum;
    }

    public SettingsBean getSettings() {
        return settings;
    }

    /**
     * Nested settings holding askMinAmount; TrainerBean.getSettings returns null when this object
     * was never set, so callers should check it before reading the amount.
     */
    public static class SettingsBean {
        private int askMinAmount;

        public int getAskMinAmount() {
            return askMinAmount;
        }
    }
}
