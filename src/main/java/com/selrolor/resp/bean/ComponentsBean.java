/*
 * Describes one list component: a key given at construction, display fields such as title, style
 * and columns, and several optional lists of child beans. It plugs into
 * BaseRecyclerViewAdapterHelper as a MultiItemEntity. getItemType returns a constant, so every
 * instance reports the same item type. Apart from key and courseList, nothing in the class assigns
 * a field.
 */
package com.selrolor.resp.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.selrolor.resp.bean.ui.CourseDetailBean;
import java.util.List;

public class ComponentsBean implements MultiItemEntity {
    private String key;
    private String title;
    private String style;
    private int columns;
    private int withName;
    private List<HomeListBean> list;
    private List<AdsBean> ads;
    private List<BannersBean> banners;
    private List<NavsBean> navs;
    private List<ContentsBean> contents;
    private List<CourseDetailBean> courseList;

    /**
     * Sets only key. Every list starts null and ints start at 0, so callers must null-check a list
     * before iterating it.
     */
    public ComponentsBean(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    public String getTitle() {
        return title;
    }

    public String getStyle() {
        return style;
    }

    public int getColumns() {
        return columns;
    }

    public int getWithName() {
        return withName;
    }

    public List<HomeListBean> getList() {
        return list;
    }

    public List<AdsBean> getAds() {
        return ads;
    }

    public List<BannersBean> getBanners() {
        return banners;
    }

    public List<NavsBean> getNavs() {
        return navs;
    }

    public List<ContentsBean> getContents() {
        return contents;
    }

    public List<CourseDetailBean> getCourseList() {
        return courseList;
    }

    /**
     * Stores the given list reference itself, so later changes made through that list are visible
     * here.
     */
    public void setCourseList(List<CourseDetailBean> courseList) {
        this.courseList = courseList;
    }

    @Override
    public int getItemType() {
        // Constant 0, so any view-type switch over these items reaches the same branch whatever
        // the key or style.
        return 0;
    }
}
