/*
 * Wraps the download library's greenDAO session and a separate message helper behind one lazily
 * created singleton. Task and course records are read and written through the session that
 * DownloadManager.getInstance() returns, while message lists come from DBHelper and read flags are
 * written back to both stores. queryTypeMsgs folds every message of a user into six fixed summary
 * rows, with dealMsgList filling a row from the first matching message and adding unread counts
 * from the rest.
 */
package com.selrolor.http_download.async_down;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.selrolor.R;
import com.selrolor.bean.ui.MsgListUiBean;
import com.selrolor.db.master.DBHelper;
import com.selrolor.message.MessageAlertBean;
import com.selmero.library.dmanager.Msg.MsgEntity;
import com.selmero.library.dmanager.Msg.MsgEntityDao;
import com.selmero.library.dmanager.download.CoursesEntity;
import com.selmero.library.dmanager.download.CoursesEntityDao;
import com.selmero.library.dmanager.download.TaskEntity;
import com.selmero.library.dmanager.download.TaskEntityDao;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * 数据库操作类
 *
 */
public class DaoManager {
    /**
     * Created on the first call to instance() and then reused for the life of the process.
     */
    private static DaoManager mInstance;

    private DaoManager() {
    }

    /**
     * Takes the class lock on every call, not only the first, so two concurrent first calls cannot
     * create two instances.
     */
    public static DaoManager instance() {
        synchronized (DaoManager.class) {
            if (null == mInstance) {
                mInstance = new DaoManager();
            }
            return mInstance;
        }
    }


    public void insertOrReplace(TaskEntity taskEntity) {
        DownloadManager.getInstance().getDaoSession().insertOrReplace(taskEntity);
    }

    /**
     * greenDAO's unique() yields null when no task has this id and throws if several rows share
     * it.
     */
    public TaskEntity queryWidthId(String taskId) {
        return DownloadManager.getInstance().getDaoSession().getTaskEntityDao().queryBuilder().
                where(TaskEntityDao.Properties.TaskId.eq(taskId)).unique();
    }

    public List<TaskEntity> queryAll() {
        return DownloadManager.getInstance().getDaoSession().getTaskEntityDao().loadAll();
    }

    public List<TaskEntity> queryAllCourse(String courseId) {
        QueryBuilder<TaskEntity> qb = DownloadManager.getInstance().getDaoSession().getTaskEntityDao().queryBuilder();
        return qb.where(TaskEntityDao.Properties.ParentId.eq(courseId)).list();
    }

    /**
     * Tasks of the course whose status is not 8, while queryDownLoadedAll returns those whose
     * status is 8, so the two split a course's tasks on that one value.
     */
    public List<TaskEntity> queryDownLoadingAll(String courseId) {
        QueryBuilder<TaskEntity> qb = DownloadManager.getInstance().getDaoSession().getTaskEntityDao().queryBuilder();
        return qb.where(qb.and(TaskEntityDao.Properties.ParentId.eq(courseId), TaskEntityDao.Properties.TaskStatus.notEq(8))).list();
    }

    public List<TaskEntity> queryDownLoadedAll(String courseId) {
        QueryBuilder<TaskEntity> qb = DownloadManager.getInstance().getDaoSession().getTaskEntityDao().queryBuilder();
        return qb.where(qb.and(TaskEntityDao.Properties.ParentId.eq(courseId), TaskEntityDao.Properties.TaskStatus.eq(8))).list();
    }

    /**
     * Entities without a key are ignored rather than inserted, so new rows must go through
     * insertOrReplace.
     */
    public void update(TaskEntity taskEntity) {
        TaskEntityDao taskEntityDao = DownloadManager.getInstance().getDaoSession().getTaskEntityDao();
        if (taskEntityDao.hasKey(taskEntity))
            taskEntityDao.update(taskEntity);
    }

    /**
     * Skips entities that were never given a row id, so deleting an unsaved task does nothing.
     */
    public void delete(TaskEntity taskEntity) {
        if (taskEntity.getId() != null)
            DownloadManager.getInstance().getDaoSession().delete(taskEntity);
    }

    public void deleteMsg(MsgEntity msgEntity) {
        if (msgEntity.getId() != null)
            DownloadManager.getInstance().getDaoSession().delete(msgEntity);
    }


    public void insertOrReplace(CoursesEntity coursesEntity) {
        DownloadManager.getInstance().getDaoSession().insertOrReplace(coursesEntity);
    }

    /**
     * Only messages that already hold a key are touched, and the entity is marked read in memory
     * before being written, so the caller's object changes too.
     */
    public void updateMsgEntity(MsgEntity msgEntity) {
        MsgEntityDao msgEntityDao = DownloadManager.getInstance().getDaoSession().getMsgEntityDao();
        if (msgEntityDao.hasKey(msgEntity)) {
            msgEntity.setReaded("1");
            msgEntityDao.insertOrReplace(msgEntity);
        }
    }

    public void updateCourse(CoursesEntity coursesEntity) {
        CoursesEntityDao coursesEntityDao = DownloadManager.getInstance().getDaoSession().getCoursesEntityDao();
        if (coursesEntityDao.hasKey(coursesEntity))
            coursesEntityDao.update(coursesEntity);
    }

    /**
     * Unlike the task delete, no id check is made before handing the course to the session.
     */
    public void delete(CoursesEntity coursesEntity) {
        DownloadManager.getInstance().getDaoSession().delete(coursesEntity);
    }

    /**
     * Courses of one user, newest CreatTime first.
     */
    public List<CoursesEntity> queryAllCourses(String userId) {
        QueryBuilder<CoursesEntity> qb = DownloadManager.getInstance().getDaoSession().getCoursesEntityDao().queryBuilder();
        qb.where(CoursesEntityDao.Properties.UserId.eq(userId)).orderDesc(CoursesEntityDao.Properties.CreatTime);
        return qb.list();
    }

    /**
     * Matches on both course and user, so the same course id saved for another user is not
     * returned; null when absent.
     */
    public CoursesEntity queryWidthCourseId(String courseId, String userId) {
        QueryBuilder<CoursesEntity> qb = DownloadManager.getInstance().getDaoSession().getCoursesEntityDao().queryBuilder();
        return qb.where(qb.and(CoursesEntityDao.Properties.CourseId.eq(courseId),
                CoursesEntityDao.Properties.UserId.eq(userId))).unique();
    }

    public List<MsgEntity> queryAllMsg(String userId) {
        return DBHelper.getInstance().getMsgList(userId);
    }


    /**
     * Each message whose readed value is "0" is flipped to "1" in memory and written to both
     * DBHelper and the greenDAO message table, so the returned list already shows everything as
     * read and a second call finds none unread.
     */
    public List<MsgEntity> getMsgSystemList(String userId, String type) {
        List<MsgEntity> allList = DBHelper.getInstance().getMsgSystemList(userId, type);
        for (int i = 0; i < allList.size(); i++) {
            if (allList.get(i).getReaded().equals("0")) {
                allList.get(i).setReaded("1");
                DBHelper.getInstance().updateReadMsg(allList.get(i));
                DaoManager.instance().updateMsgEntity(allList.get(i));
            }
        }
        return allList;
    }


    /**
     * Only the size of the unread list is used; the bean's other fields stay as the no-argument
     * constructor leaves them.
     */
    public MsgListUiBean queryUnreadMsgNum(String userId) {
        List<MsgEntity> allList = DBHelper.getInstance().getAllMsgUnreadNum(userId);
        MsgListUiBean msgListUiBean = new MsgListUiBean();
        msgListUiBean.setUnReadNum(allList.size());
        return msgListUiBean;
    }

    //    0 课程通知 1 系统通知 2 评论 3点赞 4余额 5 会员通知
    public List<MsgListUiBean> queryTypeMsgs(String userId, Context context) {


        List<MsgEntity> allList = DBHelper.getInstance().getMsgList(userId);
        List<MsgListUiBean> msgListUiList = new ArrayList<>();
        Gson gson = new Gson();
        MsgEntity msgItem;
        MessageAlertBean.PayloadBean payloadBean;
        MessageAlertBean.PayloadBean farvorBean;
        String msgType;

        // Six placeholder rows, one per index in the category comment above; this index order must
        // match the positions passed to dealMsgList.
        for (int i = 0; i < 6; i++) {
            msgListUiList.add(new MsgListUiBean(context.getResources().getString(R.string.no_msg_data)));

        }

        for (int i = 0; i < allList.size(); i++) {
            msgItem = allList.get(i);
            msgType = msgItem.getType();

            // Several raw types share a row: present_received, "3", "2" and question_answer all
            // land in row 0, and any type not listed falls to row 1.
            switch (msgType) {

//                课程
                case "present_received":
                case "3":
                case "2":
                case "question_answer":
                    dealMsgList(msgListUiList, 0, msgItem, "", context);
                    break;
//                余额
                case "balance":
                    dealMsgList(msgListUiList, 4, msgItem, "", context);
                    break;
//                评论
                case "community_comment":
                    // Comment and like payloads are JSON in the content field; the sender's nick,
                    // when present, becomes the row's detail text, and an empty name makes
                    // dealMsgList use the generic text instead.
                    payloadBean = gson.fromJson(msgItem.getContent(), MessageAlertBean.PayloadBean.class);
                    dealMsgList(msgListUiList, 2, msgItem, payloadBean != null && payloadBean.getUser() != null ? payloadBean.getUser().getNick() : "", context);
                    break;
//                点赞
                case "community_favor":
                    farvorBean = gson.fromJson(msgItem.getContent(), MessageAlertBean.PayloadBean.class);
                    dealMsgList(msgListUiList, 3, msgItem, farvorBean != null && farvorBean.getUser() != null ? farvorBean.getUser().getNick() : "", context);
                    break;
//                会员
                case "customer_access":
                    dealMsgList(msgListUiList, 5, msgItem, "", context);
                    break;
                default:
//                    系统
                    dealMsgList(msgListUiList, 1, msgItem, "", context);
                    break;
            }
        }

        Log.i("map", msgListUiList.toString());
        return msgListUiList;
    }

    /**
     * A row whose type is still empty counts as unfilled: the first message into it sets date,
     * type and detail, and later messages only add to the unread count and may replace the detail.
     * For example, a comment from nick A (unread) followed by one from B (read) leaves row 2 with
     * A's date and type, detail "B等人评论了您" and unread count 1.
     */
    private void dealMsgList(List<MsgListUiBean> msgListUiList, int position, MsgEntity msgEntity, String userName, Context context) {
        MsgListUiBean msgListUiBean;
        msgListUiBean = msgListUiList.get(position);
        if (TextUtils.isEmpty(msgListUiList.get(position).getType())) {
            msgListUiBean.setDate(msgEntity.getTime());
            if (!TextUtils.isEmpty(userName)) {
                // Row 2 gets the comment wording; any other row given a name, in practice only row
                // 3, gets the like wording.
                msgListUiBean.setDetail(userName + (position == 2 ? "等人评论了您" : "等人给您点了赞"));
            } else {
                msgListUiBean.setDetail(context.getResources().getString(R.string.you_have_new_msg));
            }
            msgListUiBean.setType(msgEntity.getType());
            // Only the exact string "0" counts as unread; any other value adds nothing.
            msgListUiBean.setUnReadNum(msgEntity.getReaded().equals("0") ? 1 : 0);
        } else {
            if (!TextUtils.isEmpty(userName)) {
                msgListUiBean.setDetail(userName + (position == 2 ? "等人评论了您" : "等人给您点了赞"));
            }
            msgListUiBean.setUnReadNum(msgListUiBean.getUnReadNum() + (msgEntity.getReaded().equals("0") ? 1 : 0));
        }
    }


    /**
     * Deletes by the course row's primary key, not by its course id.
     */
    public void removeCourseId(Long creatId) {
        DownloadManager.getInstance().getDaoSession().getCoursesEntityDao().deleteByKey(creatId);
    }

}
