/*
 * Caches the application's display metrics in a static field when init is called from the
 * Application.
 */
package com.selrolor.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * 屏幕参数，在 Application 里初始化
 */
public class DisplayUtils {
    private static DisplayMetrics metrics;

    public static void init(Context context) {
        metrics = context.getApplicationContext().getResources().getDisplayMetrics();
    }
}
