package com.selrolor.bean.ui;

import java.util.List;

/**
 * Builds a post from a Community reference, text and a list of PicSeleShowBean images, filled only
 * through setters. Its nested Community is a separate type from SaveCommentBean.Community, though
 * both hold just an id.
 */
public class SavePostComBean {
    private Community community;
    private String text;
    private List<PicSeleShowBean> imgs;

    public void setCommunity(Community community) {
        this.community = community;
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * Keeps the caller's list itself, so later changes to that list show up here.
     */
    public void setImgs(List<PicSeleShowBean> imgs) {
        this.imgs = imgs;
    }

    public static class Community {
        private String id;

        public Community(String id) {
            this.id = id;
        }
    }
}
