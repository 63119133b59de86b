/*
 * Callback with required success and failure handlers plus optional finish hook.
 */
package com.selrolor.http_download;

public abstract class HttpCallback<T> {
    public abstract void onSuccess(T t);

    public void onFinish() {

    }

    public abstract void onFail(final Exception e);
}
