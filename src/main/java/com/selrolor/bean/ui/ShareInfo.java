package com.selrolor.bean.ui;

import java.io.Serializable;

/**
 * Read-only share details: url, title, description, image, start time and trainer name, all
 * strings. It implements Serializable, so it can pass through Java serialization, for example as a
 * Bundle extra.
 */
public class ShareInfo implements Serializable {
    private String url;
    private String title;
    private String des;
    private String img;
    /**
     * Start time is kept as a string, with no parsing.
     */
    private String startAtTime;
    private String trainerName;

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public String getDes() {
        return des;
    }

    public String getImg() {
        return img;
    }

    public String getStartAtTime() {
        return startAtTime;
    }

    public String getTrainerName() {
        return trainerName;
    }
}
