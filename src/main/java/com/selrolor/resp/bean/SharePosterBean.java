/*
 * Read-only pair of a PosterBean and an image string.
 */
package com.selrolor.resp.bean;

public class SharePosterBean {
    private PosterBean poster;
    private String img;

    public PosterBean getPoster() {
        return poster;
    }

    public String getImg() {
        return img;
    }
}
