package com.selrolor.bean.net;

/**
 * Carries six strings: id, title, url, mobile, birthday and tag. It has no setters or constructor,
 * so they stay null unless something fills them by reflection, as a JSON mapper does.
 */
public class PayloadBean {
    private String id;
    private String title;
    private String url;
    private String mobile;
    /**
     * Birthday is kept as an unparsed string.
     */
    private String birthday;
    private String tag;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getMobile() {
        return mobile;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getTag() {
        return tag;
    }
}
