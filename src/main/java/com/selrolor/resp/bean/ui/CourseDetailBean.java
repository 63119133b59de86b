/*
 * Course detail record used as a MultiItemEntity in BaseRecyclerViewAdapterHelper lists;
 * getItemType returns a constant. Most fields are read-only. title, img, price, shouldPayPrice,
 * member, trainer and resourceBean have setters, so code can fill or adjust them after creation.
 * Several price figures sit side by side, and the class computes none of them from the others.
 */
package com.selrolor.resp.bean.ui;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class CourseDetailBean implements MultiItemEntity {
    private String id;
    private String type;
    private String title;
    private String img;
    private String intro;
    private String detail;
    private String freeContent;
    /**
     * Typed as Object, so callers must check its runtime type before casting; a wrong cast throws
     * ClassCastException.
     */
    private Object content;
    private String createdAt;
    private String startAt;
    private String avatar;
    private String name;
    /**
     * price, oriPrice, shouldPayPrice and memberPrice are stored independently. Setting price does
     * not change shouldPayPrice, so a caller that adjusts one must set the other as well.
     */
    private double price;
    /**
     * An int, unlike the double prices, so mixed arithmetic or comparison promotes it to double.
     */
    private int oriPrice;
    private double shouldPayPrice;
    private int paid;
    private int liveState;
    private int buyNum;
    private int coursesNum;
    private int totalCoursesNum;
    /**
     * Mutable flag, false until setMember is called; nothing in the class links it to memberPrice.
     */
    private boolean member;
    private MemberPriceBean memberPrice;
    private TrainerBean trainer;
    /**
     * Named resourceBean, with accessor getResourceBean, unlike the resource field in
     * HomeListBean.
     */
    private ResourceBean resourceBean;

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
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

    public String getIntro() {
        return intro;
    }

    public String getDetail() {
        return detail;
    }

    public String getFreeContent() {
        return freeContent;
    }

    public Object getContent() {
        return content;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getStartAt() {
        return startAt;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getName() {
        return name;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public int getOriPrice() {
        return oriPrice;
    }

    public double getShouldPayPrice() {
        return shouldPayPrice;
    }

    public void setShouldPayPrice(double shouldPayPrice) {
        this.shouldPayPrice = shouldPayPrice;
    }

    public int getPaid() {
        return paid;
    }

    public int getLiveState() {
        return liveState;
    }

    public int getBuyNum() {
        return buyNum;
    }

    public int getCoursesNum() {
        return coursesNum;
    }

    public int getTotalCoursesNum() {
        return totalCoursesNum;
    }

    public boolean isMember() {
        return member;
    }

    public void setMember(boolean member) {
        this.member = member;
    }

    public MemberPriceBean getMemberPrice() {
        return memberPrice;
    }

    public TrainerBean getTrainer() {
        return trainer;
    }

    public void setTrainer(TrainerBean trainer) {
        this.trainer = trainer;
    }

    public ResourceBean getResourceBean() {
        return resourceBean;
    }

    public void setResourceBean(ResourceBean resourceBean) {
        this.resourceBean = resourceBean;
    }

    @Override
    public int getItemType() {
        // Constant 0, so all course details share one item type in a multi-type adapter.
        return 0;
    }
}
