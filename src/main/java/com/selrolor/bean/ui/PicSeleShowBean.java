package com.selrolor.bean.ui;

/**
 * Describes one picture by url, height and width, all set together in the constructor. Only url
 * can be changed or read afterwards, and this is the element type of SavePostComBean's imgs list.
 */
public class PicSeleShowBean {
    private String url;
    private int height;
    private int width;

    /**
     * Arguments come height first, then width.
     */
    public PicSeleShowBean(String url, int height, int width) {
        this.url = url;
        this.height = height;
        this.width = width;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
