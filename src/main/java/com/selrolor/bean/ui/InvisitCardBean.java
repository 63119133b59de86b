/*
 * Holds one card's name, a selection flag and two int values named for an icon and a background,
 * with plain getters and setters.
 */
package com.selrolor.bean.ui;

public class InvisitCardBean {
    private String name;
    /**
     * Defaults to false until setSelect is called.
     */
    private boolean select;
    /**
     * Both ints are declared in one statement and read as 0 until their setters run.
     */
    private int iconImgRes,bkImgRes;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIconImgRes() {
        return iconImgRes;
    }

    public void setIconImgRes(int iconImgRes) {
        this.iconImgRes = iconImgRes;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public int getBkImgRes() {
        return bkImgRes;
    }

    public void setBkImgRes(int bkImgRes) {
        this.bkImgRes = bkImgRes;
    }
}
