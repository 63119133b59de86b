/*
 * Runs one download for DownloadManager, which calls the package-private start, pause and cancel;
 * start hands download to a pool thread. Changes to the entity, mCall and mRun happen under this
 * object's lock. Connecting and reading run outside the lock, so pause and cancel are not held up
 * by a slow server. Each status change goes through update, which saves the row through
 * DownloadManager's session before posting a callback to the main thread. DownloadManager.init
 * must therefore run before any task changes state.
 */
package com.selrolor.http_download.async_down;

import android.os.Handler;
import android.os.Looper;

import com.selmero.library.dmanager.download.TaskEntity;
import com.selmero.library.dmanager.download.TaskEntityDao;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads one TaskEntity into filePath + fileName, continuing after the bytes already on disk.
 * Every status change is saved and reported to the listener on the main thread. Each start gets
 * a new run number; pause and cancel move it on, so an older run stops writing and reporting.
 */
public class DownloadTask {
    private final TaskEntity mTaskEntity;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private DownloadTaskListener mListener;
    private Call mCall;
    /**
     * Run number: start and stop both increment it, and a worker holding an older value stops at
     * its next check. For example, start gives run 1, pause moves mRun to 2, and worker 1 returns
     * without writing or reporting.
     */
    private int mRun;

    public DownloadTask(TaskEntity taskEntity) {
        mTaskEntity = taskEntity;
    }

    public TaskEntity getTaskEntity() {
        return mTaskEntity;
    }

    public void setListener(DownloadTaskListener listener) {
        mListener = listener;
    }

    synchronized void start(ExecutorService executor, final OkHttpClient client) {
        final int run = ++mRun;
        update(1);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                download(client, run);
            }
        });
    }

    /**
     * Bytes already written stay in the file, so the next start resumes from file.length().
     */
    synchronized void pause() {
        stop();
        update(5);
    }

    /**
     * Drops the row and the partial file.
     */
    synchronized void cancel() {
        stop();
        mTaskEntity.setTaskStatus(4);
        mTaskEntity.setCompletedSize(0);
        // The row is deleted, so the status is reported directly, because update would insert the
        // row again.
        dao().delete(mTaskEntity);
        getFile().delete();
        report(4);
    }

    private void stop() {
        mRun++;
        if (mCall != null) {
            mCall.cancel();
        }
    }

    File getFile() {
        return new File(mTaskEntity.getFilePath(), mTaskEntity.getFileName());
    }

    private void download(OkHttpClient client, int run) {
        File file = getFile();
        long completed;
        Call call;
        synchronized (this) {
            // If a pause or cancel came while this run waited in the pool, this worker does
            // nothing.
            if (run != mRun) {
                return;
            }
            // The bytes on disk set the resume offset. For example, 1048576 bytes gives Range:
            // bytes=1048576-, and a missing file gives 0.
            completed = file.length();
            Request request = new Request.Builder().url(mTaskEntity.getUrl())
                    .header("Range", "bytes=" + completed + "-").build();
            call = mCall = client.newCall(request);
            update(2);
        }
        // 6 while talking to the server, 7 while writing the file.
        int error = 6;
        try (Response response = call.execute()) {
            // Any code outside 200–299 ends up in the catch as status 6.
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code());
            }
            // A server that ignores Range sends the whole file again.
            if (response.code() != 206) {
                // Restart the count so the stream below truncates the file instead of appending a
                // second copy.
                completed = 0;
            }
            ResponseBody body = response.body();
            InputStream in = body.byteStream();
            error = 7;
            file.getParentFile().mkdirs();
            try (OutputStream out = new FileOutputStream(file, completed > 0)) {
                synchronized (this) {
                    if (run != mRun) {
                        return;
                    }
                    // Sizes are set before status 3 so the first progress callback already has
                    // them. For example, 1000 bytes on disk and a Content-Length of 4000 give a
                    // total of 5000.
                    mTaskEntity.setCompletedSize(completed);
                    // an unknown length (-1) leaves the total at 0 until the end sets it
                    mTaskEntity.setTotalSize(body.contentLength() < 0 ? 0 : completed + body.contentLength());
                    update(3);
                }
                byte[] buffer = new byte[8192];
                long reported = System.currentTimeMillis();
                int len;
                while (true) {
                    // The read runs outside the lock so pause and cancel can get in. stop cancels
                    // the call, which makes a blocked read throw.
                    error = 6;
                    len = in.read(buffer);
                    if (len == -1) {
                        break;
                    }
                    error = 7;
                    synchronized (this) {
                        if (run != mRun) {
                            return;
                        }
                        out.write(buffer, 0, len);
                        completed += len;
                        mTaskEntity.setCompletedSize(completed);
                        // Progress is saved and reported twice a second at most.
                        if (System.currentTimeMillis() - reported >= 500) {
                            // The window resets only when a save happens. Chunks at 200, 400 and
                            // 600 ms after the start give a single save, at 600.
                            reported = System.currentTimeMillis();
                            update(3);
                        }
                    }
                }
            }
            // The output stream is closed by now, so the file is complete on disk before status 8
            // is saved.
            synchronized (this) {
                if (run == mRun) {
                    // The total becomes the bytes actually received, which also fills in a total
                    // left at 0 for an unknown length.
                    mTaskEntity.setTotalSize(completed);
                    update(8);
                }
            }
        } catch (IOException e) {
            // A call cancelled by pause or cancel also lands here, but its stale run number keeps
            // it from being reported as an error.
            synchronized (this) {
                if (run == mRun) {
                    update(error);
                }
            }
        }
    }

    private void update(int status) {
        mTaskEntity.setTaskStatus(status);
        dao().insertOrReplace(mTaskEntity);
        report(status);
    }

    /**
     * Fetched on each call from DownloadManager's singleton; before init the session is null and
     * this call fails.
     */
    private TaskEntityDao dao() {
        return DownloadManager.getInstance().getDaoSession().getTaskEntityDao();
    }

    private void report(final int status) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mListener == null) {
                    return;
                }
                switch (status) {
                    case 1:
                        mListener.onQueue(DownloadTask.this);
                        break;
                    case 2:
                        mListener.onConnecting(DownloadTask.this);
                        break;
                    case 3:
                        mListener.onStart(DownloadTask.this);
                        break;
                    case 4:
                        mListener.onCancel(DownloadTask.this);
                        break;
                    case 5:
                        mListener.onPause(DownloadTask.this);
                        break;
                    case 8:
                        mListener.onFinish(DownloadTask.this);
                        break;
                    // All other statuses, 6 and 7 among them, reach onError with their code.
                    default:
                        mListener.onError(DownloadTask.this, status);
                        break;
                }
            }
        });
    }
}
