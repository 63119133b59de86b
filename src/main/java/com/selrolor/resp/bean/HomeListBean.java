/*
 * Read-only item record that mixes course-like fields (title, intro, price, counts) with a member
 * price, a trainer, a resource, a payload, seat options and labelled contents. No setter or
 * constructor assigns any field, so each value keeps its Java default unless filled reflectively.
 * Strings, nested beans and lists may therefore be null and ints 0.
 */
package com.selrolor.resp.bean;

import com.selrolor.bean.net.PayloadBean;
import com.selrolor.resp.bean.ui.MemberPriceBean;
import com.selrolor.resp.bean.ui.ResourceBean;
import com.selrolor.resp.bean.ui.TrainerBean;
import java.util.List;

public class HomeListBean {
    private String id;
    private String title;
    private String intro;
    private String img;
    /**
     * A plain string, independent of the contents list of LabelBean entries.
     */
    private String content;
    private String locality;
    private int type;
    private int buyNum;
    private int paid;
    private int liveState;
    private int readAmount;
    /**
     * coursesNum and totalCoursesNum are stored separately, and nothing here keeps one at or below
     * the other.
     */
    private int coursesNum;
    private int totalCoursesNum;
    /**
     * Primitive double, so a missing price reads as 0.0. SeatsBean.price, by contrast, is a Double
     * and can be null.
     */
    private double price;
    private MemberPriceBean memberPrice;
    private TrainerBean trainer;
    private ResourceBean resource;
    private PayloadBean payload;
    /**
     * getSeats returns the stored list itself, so changes to its elements, such as
     * SeatsBean.setSelected, show up through this bean.
     */
    private List<SeatsBean> seats;
    private List<LabelBean> contents;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getIntro() {
        return intro;
    }

    public String getImg() {
        return img;
    }

    public String getContent() {
        return content;
    }

    public String getLocality() {
        return locality;
    }

    public int getType() {
        return type;
    }

    public int getBuyNum() {
        return buyNum;
    }

    public int getPaid() {
        return paid;
    }

    public int getLiveState() {
        return liveState;
    }

    public int getReadAmount() {
        return readAmount;
    }

    public int getCoursesNum() {
        return coursesNum;
    }

    public int getTotalCoursesNum() {
        return totalCoursesNum;
    }

    public double getPrice() {
        return price;
    }

    public MemberPriceBean getMemberPrice() {
        return memberPrice;
    }

    public TrainerBean getTrainer() {
        return trainer;
    }

    public ResourceBean getResource() {
        return resource;
    }

    public PayloadBean getPayload() {
        return payload;
    }

    public List<SeatsBean> getSeats() {
        return seats;
    }

    public List<LabelBean> getContents() {
        return contents;
    }
}
