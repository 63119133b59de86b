/*
 * Mutable record of a Long id, a course id, a title, an int type, a trainer name and picture, a
 * course image, a total size string, a creation time string and a download count. Every field
 * except creatTime has a getter and a setter, so instances can be built field by field in code;
 * creatTime has only a setter.
 */
package com.selrolor.resp.bean.ui;

public class DownLoadedBean {
    /**
     * Boxed Long, so it can be null; unboxing a null id throws NullPointerException.
     */
    private Long creatId;
    private String courseId;
    private String title;
    private int type;
    private String trianerAvater;
    private String trainerName;
    private String courseImg;
    /**
     * A String, so any size arithmetic needs parsing first.
     */
    private String totalSize;
    /**
     * Write-only: setCreatTime stores the value, but no getter reads it back.
     */
    private String creatTime;
    /**
     * Primitive int count that is 0 until set.
     */
    private int downloadNum;

    public Long getCreatId() {
        return creatId;
    }

    public void setCreatId(Long creatId) {
        this.creatId = creatId;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTrianerAvater() {
        return trianerAvater;
    }

    public void setTrianerAvater(String trianerAvater) {
        this.trianerAvater = trianerAvater;
    }

    public String getTrainerName() {
        return trainerName;
    }

    public void setTrainerName(String trainerName) {
        this.trainerName = trainerName;
    }

    public String getCourseImg() {
        return courseImg;
    }

    public void setCourseImg(String courseImg) {
        this.courseImg = courseImg;
    }

    public String getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(String totalSize) {
        this.totalSize = totalSize;
    }

    public void setCreatTime(String creatTime) {
        this.creatTime = creatTime;
    }

    public int getDownloadNum() {
        return downloadNum;
    }

    public void setDownloadNum(int downloadNum) {
        this.downloadNum = downloadNum;
    }
}
