package com.selrolor.http_download.async_down;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import com.selrolor.db.master.DBHelper;
import com.selmero.library.dmanager.download.DaoSession;
import com.selmero.library.dmanager.download.TaskEntity;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;

/**
 * Keeps every download task by its id, String.valueOf(url.hashCode()), and runs them on a fixed
 * number of threads. Tasks live in the TaskEntity table of "selrolor.db", the file DBHelper uses,
 * and files go to the app's files dir under "download/".
 */
public class DownloadManager {
    private static DownloadManager mInstance;
    private DaoSession mDaoSession;
    private ExecutorService mExecutor;
    private OkHttpClient mClient;
    private File mDir;
    private Map<String, DownloadTask> mTasks;

    private DownloadManager() {
    }

    public static synchronized DownloadManager getInstance() {
        if (mInstance == null) {
            mInstance = new DownloadManager();
        }
        return mInstance;
    }

    /**
     * Loads the stored tasks; those cut off while running come back paused.
     */
    public synchronized void init(Context context, int threads) {
        // The same session as DBHelper's: one connection to "selrolor.db".
        mDaoSession = DBHelper.getDaoSession(context);
        mExecutor = Executors.newFixedThreadPool(threads);
        mClient = new OkHttpClient();
        mDir = new File(context.getFilesDir(), "download");
        mTasks = new LinkedHashMap<>();
        for (TaskEntity entity : mDaoSession.getTaskEntityDao().loadAll()) {
            if (entity.getTaskStatus() >= 1 && entity.getTaskStatus() <= 3) {
                entity.setTaskStatus(5);
            }
            mTasks.put(entity.getTaskId(), new DownloadTask(entity));
        }
    }

    public DaoSession getDaoSession() {
        return mDaoSession;
    }

    /**
     * Gives a new task its id and file, then queues it.
     */
    public synchronized void addTask(DownloadTask task) {
        TaskEntity entity = task.getTaskEntity();
        String url = entity.getUrl();
        entity.setTaskId(String.valueOf(url.hashCode()));
        if (TextUtils.isEmpty(entity.getFilePath())) {
            entity.setFilePath(mDir.getPath() + "/");
        }
        if (TextUtils.isEmpty(entity.getFileName())) {
            String extension = MimeTypeMap.getFileExtensionFromUrl(url);
            entity.setFileName(entity.getTaskId() + (TextUtils.isEmpty(extension) ? "" : "." + extension));
        }
        mTasks.put(entity.getTaskId(), task);
        task.start(mExecutor, mClient);
    }

    public void pauseTask(DownloadTask task) {
        task.pause();
    }

    public void resumeTask(DownloadTask task) {
        task.start(mExecutor, mClient);
    }

    public synchronized void cancelTask(DownloadTask task) {
        mTasks.remove(task.getTaskEntity().getTaskId());
        task.cancel();
    }

    public synchronized DownloadTask getTask(String taskId) {
        return mTasks.get(taskId);
    }

    public boolean isPauseTask(String taskId) {
        DownloadTask task = getTask(taskId);
        return task != null && task.getTaskEntity().getTaskStatus() == 5;
    }

    public boolean isFinishTask(String taskId) {
        DownloadTask task = getTask(taskId);
        return task != null && task.getTaskEntity().getTaskStatus() == 8;
    }

    /**
     * Forgets a finished task and deletes its row and file.
     */
    public synchronized void removeDownedTask(String taskId) {
        DownloadTask task = mTasks.remove(taskId);
        if (task != null) {
            mDaoSession.getTaskEntityDao().delete(task.getTaskEntity());
            task.getFile().delete();
        }
    }

    public synchronized List<DownloadTask> getDbList() {
        return new ArrayList<>(mTasks.values());
    }
}
