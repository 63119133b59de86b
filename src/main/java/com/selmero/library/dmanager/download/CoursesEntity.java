/*
 * Holds one stored row of per-course download data: a Long key, identifying strings, counters and
 * summed sizes. An instance comes from the all-arguments constructor, which also sets the id, from
 * the empty constructor plus setters, or from Builder. Builder never sets the id, so a built
 * entity has no key until it is inserted.
 */
package com.selmero.library.dmanager.download;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * A course with downloads, one row per course and user. The sizes are the sums of its items.
 */
@Entity
public class CoursesEntity {
    /**
     * null until the row is inserted and its rowid assigned.
     */
    @Id
    private Long id;

    private String courseId;

    private String userId;

    private String titleName;

    private String img;

    /**
     * A primitive int, so an unset type reads as 0 rather than null.
     */
    private int type;

    /**
     * Defaults to 0 when neither the builder nor a setter sets it.
     */
    private int downloadedNum;

    /**
     * A long, so a sum beyond the int range still fits. For example, four items of 600,000,000
     * each total 2,400,000,000, which is past Integer.MAX_VALUE.
     */
    private long totalSize;

    /**
     * Also a long, for the same reason as totalSize. Nothing here keeps it from exceeding
     * totalSize.
     */
    private long completedSize;

    private String creatTime;

    private String tranerName;

    private String trainerAvater;

    /**
     * Private, so it is reached only through Builder.build. It copies every builder field and
     * leaves id null.
     */
    private CoursesEntity(Builder builder) {
        courseId = builder.courseId;
        userId = builder.userId;
        titleName = builder.titleName;
        img = builder.img;
        type = builder.type;
        downloadedNum = builder.downloadedNum;
        totalSize = builder.totalSize;
        completedSize = builder.completedSize;
        creatTime = builder.creatTime;
        tranerName = builder.tranerName;
        trainerAvater = builder.trainerAvater;
    }

    /**
     * The arguments follow the column order, with id first; swapping two of the same type, such as
     * the two sizes, would compile but store them in the wrong fields.
     */
    public CoursesEntity(Long id, String courseId, String userId, String titleName, String img,
                         int type, int downloadedNum, long totalSize, long completedSize,
                         String creatTime, String tranerName, String trainerAvater) {
        this.id = id;
        this.courseId = courseId;
        this.userId = userId;
        this.titleName = titleName;
        this.img = img;
        this.type = type;
        this.downloadedNum = downloadedNum;
        this.totalSize = totalSize;
        this.completedSize = completedSize;
        this.creatTime = creatTime;
        this.tranerName = tranerName;
        this.trainerAvater = trainerAvater;
    }

    /**
     * Leaves the strings and id null and the numbers 0, for filling through the setters.
     */
    public CoursesEntity() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getTitleName() {
        return titleName;
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getDownloadedNum() {
        return downloadedNum;
    }

    public void setDownloadedNum(int downloadedNum) {
        this.downloadedNum = downloadedNum;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    public long getCompletedSize() {
        return completedSize;
    }

    public void setCompletedSize(long completedSize) {
        this.completedSize = completedSize;
    }

    public String getCreatTime() {
        return creatTime;
    }

    public void setCreatTime(String creatTime) {
        this.creatTime = creatTime;
    }

    public String getTranerName() {
        return tranerName;
    }

    public void setTranerName(String tranerName) {
        this.tranerName = tranerName;
    }

    public String getTrainerAvater() {
        return trainerAvater;
    }

    public void setTrainerAvater(String trainerAvater) {
        this.trainerAvater = trainerAvater;
    }

    /**
     * Collects fields through chained calls, leaving unset strings null and numbers 0. Each build
     * call makes a new entity from the current values, so one builder can be reused after changing
     * a field without affecting entities built earlier.
     */
    public static class Builder {
        private String courseId;
        private String userId;
        private String titleName;
        private String img;
        private int type;
        private int downloadedNum;
        private long totalSize;
        private long completedSize;
        private String creatTime;
        private String tranerName;
        private String trainerAvater;

        public Builder courseId(String courseId) {
            this.courseId = courseId;
            return this;
        }

        public Builder userId(String userId) {
            this.userId = userId;
            return this;
        }

        public Builder titleName(String titleName) {
            this.titleName = titleName;
            return this;
        }

        public Builder img(String img) {
            this.img = img;
            return this;
        }

        public Builder type(int type) {
            this.type = type;
            return this;
        }

        public Builder downloadedNum(int downloadedNum) {
            this.downloadedNum = downloadedNum;
            return this;
        }

        public Builder totalSize(long totalSize) {
            this.totalSize = totalSize;
            return this;
        }

        public Builder completedSize(long completedSize) {
            this.completedSize = completedSize;
            return this;
        }

        public Builder creatTime(String creatTime) {
            this.creatTime = creatTime;
            return this;
        }

        public Builder tranerName(String tranerName) {
            this.tranerName = tranerName;
            return this;
        }

        public Builder trainerAvater(String trainerAvater) {
            this.trainerAvater = trainerAvater;
            return this;
        }

        /**
         * Returns a fresh entity with no id; repeated calls on one builder give separate objects.
         */
        public CoursesEntity build() {
            return new CoursesEntity(this);
        }
    }
}
