package com.selrolor.bean.ui;

/**
 * Read-only settings holder with a debug flag, a media id and an API service string.
 */
public class AppSettingBean {
    private boolean isDebug;
    private String mediaId;
    private String apiService;

    /**
     * The getter is named isIsDebug because the field itself is called isDebug.
     */
    public boolean isIsDebug() {
        return isDebug;
    }

    public String getMediaId() {
        return mediaId;
    }

    public String getApiService() {
        return apiService;
    }
}
