/*
 * Contract for a job with execute, prepare, success and failure hooks.
 */
package com.selrolor.http_download;

public interface IExecutor<T> {
    void execute();

    void onPrepare();

    void onExecuteSuccess(T bean);

    void onExecuteFail(Exception e);
}
