/*
 * Holds one download task as a greenDAO entity, stored in its own table by TaskEntityDao. Callers
 * build a new task with Builder, which fills the source url, the target directory and the
 * course-related fields. The DAO uses the full constructor when reading rows and the setters to
 * update the id and other fields.
 */
package com.selmero.library.dmanager.download;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * One download. taskId is String.valueOf(url.hashCode()); taskStatus: 0 init, 1 queued,
 * 2 connecting, 3 downloading, 4 cancelled, 5 paused, 6 request error, 7 storage error,
 * 8 finished. The file is filePath + fileName, filePath ending in "/".
 */
@Entity
public class TaskEntity {
    /**
     * Null until the entity is inserted. The DAO then writes the assigned row id here and uses it
     * as the key for later updates and deletes.
     */
    @Id
    private Long id;

    private String taskId;

    /**
     * Plain int with no null state, so a new object starts at 0.
     */
    private int taskStatus;

    private String url;

    private String filePath;

    private String fileName;

    /**
     * Sizes are long, so values past Integer.MAX_VALUE still fit.
     */
    private long totalSize;

    private long completedSize;

    private String parentId;

    private String courseId;

    private String name;

    private String type;

    private String content;

    /**
     * Copies only the seven builder fields. id, taskId and fileName stay null, and taskStatus and
     * both sizes stay 0, which the class comment lists as status init.
     */
    private TaskEntity(Builder builder) {
        url = builder.url;
        filePath = builder.filePath;
        parentId = builder.parentId;
        courseId = builder.courseId;
        name = builder.name;
        type = builder.type;
        content = builder.content;
    }

    /**
     * Argument order follows the table's column order, which TaskEntityDao.readEntity relies on
     * when it passes cursor values by position. Reordering these parameters without changing the
     * DAO would put values in the wrong fields, with no compile error where two neighbours are
     * both Strings.
     */
    public TaskEntity(Long id, String taskId, int taskStatus, String url, String filePath,
                      String fileName, long totalSize, long completedSize, String parentId,
                      String courseId, String name, String type, String content) {
        this.id = id;
        this.taskId = taskId;
        this.taskStatus = taskStatus;
        this.url = url;
        this.filePath = filePath;
        this.fileName = fileName;
        this.totalSize = totalSize;
        this.completedSize = completedSize;
        this.parentId = parentId;
        this.courseId = courseId;
        this.name = name;
        this.type = type;
        this.content = content;
    }

    /**
     * No-argument form for creating an empty entity to fill through setters.
     */
    public TaskEntity() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public int getTaskStatus() {
        return taskStatus;
    }

    public void setTaskStatus(int taskStatus) {
        this.taskStatus = taskStatus;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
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

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Collects the caller-supplied fields through chained calls, for example new
     * TaskEntity.Builder().url(u).filePath(dir).build(). Each setter returns this, and fields
     * never set stay null.
     */
    public static class Builder {
        private String url;
        private String filePath;
        private String parentId;
        private String courseId;
        private String name;
        private String type;
        private String content;

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder filePath(String filePath) {
            this.filePath = filePath;
            return this;
        }

        public Builder parentId(String parentId) {
            this.parentId = parentId;
            return this;
        }

        public Builder courseId(String courseId) {
            this.courseId = courseId;
            return this;
        }

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public Builder type(String type) {
            this.type = type;
            return this;
        }

        public Builder content(String content) {
            this.content = content;
            return this;
        }

        /**
         * Each call makes a fresh entity from the builder's current values, so one builder can
         * yield several tasks.
         */
        public TaskEntity build() {
            return new TaskEntity(this);
        }
    }
}
