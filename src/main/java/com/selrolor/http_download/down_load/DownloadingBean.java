package com.selrolor.http_download.down_load;

import com.selrolor.resp.bean.ui.ResourceBean;

/**
 * Holds one downloadable item for display: ids, title, resource url, a ResourceBean, an int
 * download status and an int type. It also carries three UI flags for playing, selected and
 * showing the select control. Every field has a plain getter and setter with no logic, so callers
 * keep the flags consistent themselves.
 */
public class DownloadingBean {
    private String id;
    private String title;
    private String resourceId;
    private String resourceUrl;
    private ResourceBean resourceBean;
    /**
     * An int status; nothing here maps it to DownloadTask's codes or checks its range.
     */
    private int downLoadStatus;
    private boolean play;
    private boolean selected;
    /**
     * selected and showSelect are independent, so turning showSelect off does not clear selected.
     */
    private boolean showSelect;
    private int type;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getResourceId() {
        return resourceId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public String getResourceUrl() {
        return resourceUrl;
    }

    public void setResourceUrl(String resourceUrl) {
        this.resourceUrl = resourceUrl;
    }

    public ResourceBean getResourceBean() {
        return resourceBean;
    }

    public void setResourceBean(ResourceBean resourceBean) {
        this.resourceBean = resourceBean;
    }

    public int getDownLoadStatus() {
        return downLoadStatus;
    }

    public void setDownLoadStatus(int downLoadStatus) {
        this.downLoadStatus = downLoadStatus;
    }

    public boolean isPlay() {
        return play;
    }

    public void setPlay(boolean play) {
        this.play = play;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isShowSelect() {
        return showSelect;
    }

    public void setShowSelect(boolean showSelect) {
        this.showSelect = showSelect;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
