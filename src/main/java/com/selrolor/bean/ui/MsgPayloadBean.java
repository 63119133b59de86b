package com.selrolor.bean.ui;

/**
 * Message payload with a text string and an image string, both mutable. MsgTextBean extends it and
 * MsgReContentBean holds one.
 */
public class MsgPayloadBean {
    private String txt;
    private String img;

    public String getTxt() {
        return txt;
    }

    public void setTxt(String txt) {
        this.txt = txt;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
