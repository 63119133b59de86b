/*
 * Declares a static download entry point taking URL, target directory, file name and optional
 * callback.
 */
package com.selrolor.http_download;

import android.support.annotation.Nullable;

import java.io.File;

public class HttpClient {

    public static void downloadFile(String url, String destFileDir, String destFileName, @Nullable HttpCallback<File> callback) {
    }
}
