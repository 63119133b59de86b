/*
 * Poster made of an image String and a QrBean; both stay null until their setters run.
 */
package com.selrolor.resp.bean;

public class PosterBean {
    private String img;
    private QrBean qr;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public QrBean getQr() {
        return qr;
    }

    public void setQr(QrBean qr) {
        this.qr = qr;
    }
}
