/*
 * Course record combining ids, a title and image, int codes for type, paid and state, a visit
 * count, a price, a ResourceBean content and a TrainerBean. Identity, display, content and trainer
 * fields, plus play and progress, have setters, so code can build or patch an instance. type,
 * paid, state, visitNum and price are read-only.
 */
package com.selrolor.resp.bean;

import com.selrolor.resp.bean.ui.ResourceBean;
import com.selrolor.resp.bean.ui.TrainerBean;

public class CourseBean {
    private String id;
    private String title;
    private String img;
    /**
     * A separate string from id; both are null until set.
     */
    private String bundleId;
    private int type;
    private int paid;
    private int state;
    private int visitNum;
    /**
     * Primitive double, so an unset price reads as 0.0 rather than null.
     */
    private double price;
    private ResourceBean content;
    /**
     * Its accessor is getTrainerBean, unlike the getTrainer used by HomeListBean and
     * CourseDetailBean.
     */
    private TrainerBean trainerBean;
    /**
     * Mutable flag that stays false until setPlay is called.
     */
    private boolean play;
    /**
     * Write-only: setProgress stores the value, but the class has no getter that reads it back.
     */
    private int progress;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getBundleId() {
        return bundleId;
    }

    public void setBundleId(String bundleId) {
        this.bundleId = bundleId;
    }

    public int getType() {
        return type;
    }

    public int getPaid() {
        return paid;
    }

    public int getState() {
        return state;
    }

    public int getVisitNum() {
        return visitNum;
    }

    public double getPrice() {
        return price;
    }

    public ResourceBean getContent() {
        return content;
    }

    public void setContent(ResourceBean content) {
        this.content = content;
    }

    public TrainerBean getTrainerBean() {
        return trainerBean;
    }

    public void setTrainerBean(TrainerBean trainerBean) {
        this.trainerBean = trainerBean;
    }

    public boolean isPlay() {
        return play;
    }

    public void setPlay(boolean play) {
        this.play = play;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }
}
