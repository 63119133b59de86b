/*
 * Queues a course resource for download and keeps a per-user course record in step with it. Both
 * methods take a task id from the URL's hash code and stop early if that task already exists.
 * Otherwise they build a TaskEntity, wrap it in a DownloadTask and hand it to the DownloadManager
 * singleton. Only then do they look up the course row through DaoManager by course id and user id.
 * A missing row is inserted, while addItemDownload instead adds the new item's size to an existing
 * row.
 */
package com.selrolor.http_download.down_load;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.selrolor.R;
import com.selrolor.http_download.async_down.DaoManager;
import com.selrolor.http_download.async_down.DownloadManager;
import com.selrolor.http_download.async_down.DownloadTask;
import com.selrolor.resp.bean.CourseBean;
import com.selrolor.resp.bean.ui.CourseDetailBean;
import com.selrolor.utils.CommonToast;
import com.selrolor.utils.UserInforUtils;
import com.selmero.library.dmanager.download.CoursesEntity;
import com.selmero.library.dmanager.download.TaskEntity;

public class AddLocalDownUtil {

    /**
     * Duplicates are found by asking DownloadManager for the task, unlike addItemDownload, which
     * queries DaoManager. A found task shows a toast and returns before any course row is read or
     * written.
     */
    public static void addItem(String url, String contentJonstr, Context context,String courseId) {
        // The id is the decimal string of url.hashCode(), so one URL always maps to one id, and
        // two URLs with equal hash codes are treated as the same task.
        String taskId = String.valueOf(url.hashCode());
        DownloadTask downloadTask0 = DownloadManager.getInstance().getTask(taskId);
        if (downloadTask0 != null) {
            CommonToast.showToast(context.getString(R.string.areadyadd));
            return;
        }
        // filePath starts empty, content holds the caller's JSON string, and parentId ties the
        // task to the course.
        TaskEntity entity = new TaskEntity.Builder()
                .url(url)
                .filePath("")
                .content(contentJonstr)
                .parentId(courseId)
                .build();
        DownloadTask downloadTask = new DownloadTask(entity);
        DownloadManager.getInstance().addTask(downloadTask);
        // The session id is turned into a string so course rows can be keyed per user.
        String userId = UserInforUtils.getUserSession().getId() + "";
        CoursesEntity courseInfor = DaoManager.instance().queryWidthCourseId(courseId, userId);
        if(courseInfor == null){
            // A new row starts with zero downloaded items, zero completed bytes, type 1, no image
            // and a fixed total size of 20.
            CoursesEntity coursRequestResult = new CoursesEntity.Builder()
                    .courseId(courseId)
                    .img("")
                    .downloadedNum(0)
                    .totalSize(Long.parseLong("20"))
                    .completedSize(0L)
                    .type(1)
                    .userId(userId)
                    .build();
            DaoManager.instance().insertOrReplace(coursRequestResult);
        }
    }

    /**
     * 添加下载课程
     */
    public static boolean addItemDownload(CourseDetailBean courseDetail, CourseBean courseBean, Context context, Boolean isShowToast) {
        // Returns false only when an input is missing, and true both for a duplicate and for a new
        // task, so the result does not tell those two apart.
        if (courseDetail == null || courseBean == null || courseBean.getContent() == null) {
            return false;
        }
        String addUrl = courseBean.getContent().getUrl();
        Long actSize = courseBean.getContent().getSize();
        String taskId = String.valueOf(addUrl.hashCode());
        Gson gson = new Gson();
        // The whole content object is serialized with Gson and stored as the task's content
        // string.
        String contentJonstr = gson.toJson(courseBean.getContent());
        String courseId = courseDetail.getId() + "";
        // A row already stored under this task id counts as a duplicate. It shows a toast and
        // returns true without changing the course totals.
        if (DaoManager.instance().queryWidthId(taskId) != null) {
            CommonToast.showToast(context.getString(R.string.alerady_download));
            return true;
        }
        TaskEntity entity = new TaskEntity.Builder()
                .url(addUrl)
                .filePath("")
                .content(contentJonstr)
                .parentId(courseId)
                .type(courseBean.getType()+"")
                .name(courseBean.getTitle()+"")
                .courseId(courseBean.getId())
                .build();
        DownloadTask downloadTask = new DownloadTask(entity);
        DownloadManager.getInstance().addTask(downloadTask);
        //保存课程信息
        String userId = UserInforUtils.getUserSession().getId() + "";
        CoursesEntity courseInfor = DaoManager.instance().queryWidthCourseId(courseId, userId);
        if (courseInfor == null) {
            // The course image falls back to the resource bean's image when the detail's image is
            // null or empty.
            String courseImg = courseDetail.getImg();
            if (TextUtils.isEmpty(courseImg)) {
                courseImg = courseBean.getImg();
            }
            String tranerName = "";
            String tranerAvater = "";
            // Without a trainer, name and avatar stay empty strings.
            if (courseDetail.getTrainer() == null) {
                tranerName = "";
                tranerAvater = "";
            } else {
                tranerName = courseDetail.getTrainer().getName();
                tranerAvater = courseDetail.getTrainer().getAvatar();
            }
            // The creation time is stored as a millisecond string, and totalSize starts at this
            // item's size.
            CoursesEntity coursRequestResult = new CoursesEntity.Builder()
                    .courseId(courseId)
                    .img(courseImg)
                    .downloadedNum(0)
                    .totalSize(actSize)
                    .completedSize(0L)
                    .type(courseBean.getType())
                    .userId(userId)
                    .creatTime(System.currentTimeMillis() + "")
                    .titleName(courseDetail.getTitle())
                    .tranerName(tranerName)
                    .trainerAvater(tranerAvater)
                    .build();
            DaoManager.instance().insertOrReplace(coursRequestResult);
        } else {
            // An existing row accumulates size; for example, a total of 1000 plus a 500-byte item
            // becomes 1500. downloadedNum and completedSize are left as they were.
            courseInfor.setTotalSize(courseInfor.getTotalSize() + actSize);
            DaoManager.instance().updateCourse(courseInfor);
        }
        // This toast only follows a new add. The duplicate path shows its own toast whatever
        // isShowToast is.
        if (isShowToast) {
            CommonToast.showToast(context.getString(R.string.already_list));
        }
        return true;
    }

}
