/*
 * Both show methods post to a main-looper handler, so a toast appears on a later pass of the main
 * thread, even when called from that thread. init must run first, because every toast uses the
 * stored application context.
 */
package com.selrolor.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.Toast;

/**
 * 全局提示；可在任意线程调用，提示在主线程显示
 */
public class CommonToast {
    private static Context appContext;
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static void showToast(int resId) {
        showToast(appContext.getString(resId));
    }

    public static void showToast(final String msg) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(appContext, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public static void showCenterToast(String msg) {
        showCenterToast(msg, 0);
    }

    /**
     * 居中提示
     *
     * @param duration 显示的毫秒数，0 为默认时长
     */
    public static void showCenterToast(final String msg, final int duration) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Any positive duration picks LENGTH_LONG, and the delayed cancel below cuts it
                // short, so showCenterToast(msg, 1500) hides after 1.5 seconds; a duration longer
                // than LENGTH_LONG cannot extend it, and a negative one acts like 0.
                final Toast toast = Toast.makeText(appContext, msg,
                        duration > 0 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                if (duration > 0) {
                    mainHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            toast.cancel();
                        }
                    }, duration);
                }
            }
        });
    }
}
