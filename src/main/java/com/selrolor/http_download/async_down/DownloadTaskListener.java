/*
 * Callbacks for each stage of a download task's life, with errors also reporting an integer code.
 */
package com.selrolor.http_download.async_down;

public interface DownloadTaskListener {
    public void onStart(DownloadTask task);
    public void onQueue(DownloadTask task);
    public void onPause(DownloadTask task);
    public void onConnecting(DownloadTask task);
    public void onCancel(DownloadTask task);
    public void onFinish(DownloadTask task);
    public void onError(DownloadTask task, int errorCode);
}
