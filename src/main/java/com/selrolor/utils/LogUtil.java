/*
 * Logging that prints only in debug builds, plus a device identifier that tries the IMEI first and
 * falls back to ANDROID_ID.
 */
package com.selrolor.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.selrolor.BuildConfig;

/**
 * 调试日志（只在 debug 包输出）和设备标识
 */
public class LogUtil {
    private static final String TAG = "LogUtil";

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        if (BuildConfig.DEBUG) {
            Log.d(tag, msg);
        }
    }

    /** 设备 IMEI；拿不到时用 ANDROID_ID，都没有时返回 "" */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getIMei(Context context) {
        String id = null;
        // A missing permission or a newer platform throws SecurityException here, which leaves id
        // null so the ANDROID_ID fallback runs.
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            id = tm.getDeviceId();
        } catch (SecurityException e) {
            // Android 10+ no longer hands the IMEI to ordinary apps.
        }
        if (TextUtils.isEmpty(id)) {
            id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        // Never returns null, so callers can compare or concatenate without a check.
        return id == null ? "" : id;
    }
}
