/*
 * Mutable holder of a title, a float speed, an int time and a select flag. Every field has a
 * getter and a setter, so instances can be built entirely in code.
 */
package com.selrolor.resp.bean;

public class SimpleDataBean {
    private String title;
    /**
     * Until set, speed is 0.0f, time is 0 and select is false.
     */
    private float speed;
    private int time;
    private boolean select;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public float getSpeed() {
        return speed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
