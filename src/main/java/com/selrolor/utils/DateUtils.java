/*
 * Thin pass-throughs to DateUtil for the "how long ago" text in lists; the Context parameters are
 * accepted but never passed on.
 */
package com.selrolor.utils;

import android.content.Context;

/**
 * 列表里的“多久之前”，由 DateUtil 实现
 */
public class DateUtils {

    public static String getBeforeDay(Context context, String date, String oldFormat, String newFormat) {
        return DateUtil.getBeforeDay(date, oldFormat, newFormat);
    }

    public static String getCompareIntDay(Context context, String date, String newDate, String format) {
        return DateUtil.getCompareIntDay(date, newDate, format);
    }

    public static String getCurrentTime(String format) {
        return DateUtil.getCurrentTime(format);
    }
}
