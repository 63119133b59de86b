/*
 * Sends messages to android.util.Log under the tag PhotoPicker, or prints a Throwable's stack
 * trace. Each method first checks the constant DEBUG, which is false, so every call does nothing.
 */
package com.ralnorix.photopicker.utils;

import android.util.Log;

public class Logger {

    public static final boolean DEBUG = false;

    public static final String TAG = "PhotoPicker";

    public static void v(String msg) {
        if (DEBUG) {
            Log.v(TAG, msg);
        }
    }

    public static void d(String msg) {
        if (DEBUG) {
            Log.d(TAG, msg);
        }
    }

    public static void i(String msg) {
        if (DEBUG) {
            Log.i(TAG, msg);
        }
    }

    public static void w(String msg) {
        if (DEBUG) {
            Log.w(TAG, msg);
        }
    }

    public static void e(String msg) {
        if (DEBUG) {
            Log.e(TAG, msg);
        }
    }

    public static void e(Throwable e) {
        if (DEBUG) {
            e.printStackTrace();
        }
    }

}
