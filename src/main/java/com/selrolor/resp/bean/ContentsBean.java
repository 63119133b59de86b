/*
 * Read-only content group with a title, a type string, an item count and a list of snapshots.
 */
package com.selrolor.resp.bean;

import java.util.List;

public class ContentsBean {
    private String title;
    private String type;
    /**
     * Stored apart from snapshots and never derived from it, so itemsNum and the list size can
     * differ.
     */
    private int itemsNum;
    private List<SnapshotsBean> snapshots;

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public int getItemsNum() {
        return itemsNum;
    }

    public List<SnapshotsBean> getSnapshots() {
        return snapshots;
    }
}
