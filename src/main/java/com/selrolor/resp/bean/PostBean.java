/*
 * Post record with text, an author, images or a video, and int flags and counters. highlight,
 * notice, favored and favorNum have setters, so they can change in place. id, text, createdAt,
 * owner, commentNum, user, imgs and video are read-only.
 */
package com.selrolor.resp.bean;

import com.selrolor.bean.ui.PicSeleShowBean;
import com.selrolor.resp.bean.ui.ResourceBean;
import java.util.List;

public class PostBean {
    private String id;
    private String text;
    private String createdAt;
    private int owner;
    private int highlight;
    private int notice;
    /**
     * favored and favorNum are separate fields: setFavored does not touch favorNum, so a caller
     * that toggles one must update the other itself.
     */
    private int favored;
    /**
     * commentNum has no setter, so it cannot be changed through this class.
     */
    private int commentNum;
    private int favorNum;
    private UserInfoBean user;
    /**
     * imgs and video are independent fields, and any of them, both or neither may be null.
     */
    private List<PicSeleShowBean> imgs;
    private ResourceBean video;

    public String getId() {
        return id;
    }

    public String getText() {
        return text;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public int getOwner() {
        return owner;
    }

    public int getHighlight() {
        return highlight;
    }

    public void setHighlight(int highlight) {
        this.highlight = highlight;
    }

    public int getNotice() {
        return notice;
    }

    public void setNotice(int notice) {
        this.notice = notice;
    }

    public int getFavored() {
        return favored;
    }

    public void setFavored(int favored) {
        this.favored = favored;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public int getFavorNum() {
        return favorNum;
    }

    public void setFavorNum(int favorNum) {
        this.favorNum = favorNum;
    }

    public UserInfoBean getUser() {
        return user;
    }

    public List<PicSeleShowBean> getImgs() {
        return imgs;
    }

    public ResourceBean getVideo() {
        return video;
    }
}
