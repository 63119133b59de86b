/*
 * Uses reflection to clear references that system objects keep to a finished page. Each helper
 * catches every exception, so on a system without the expected class or field it does nothing. The
 * three helpers do not depend on each other and can run in any order.
 */
package com.selrolor.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.lang.reflect.Field;

/**
 * 页面销毁时清掉系统类对 Activity 的引用，避免内存泄漏
 */
public class CleanLeakUtils {

    /** InputMethodManager 还持有页面里的 View */
    public static void fixInputMethodManagerLeak(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Each field has its own try, so a missing field does not stop the others from being
        // checked.
        for (String name : new String[]{"mCurRootView", "mServedView", "mNextServedView"}) {
            try {
                Field field = InputMethodManager.class.getDeclaredField(name);
                field.setAccessible(true);
                Object view = field.get(imm);
                // Only views whose context is this activity are cleared, so a view belonging to
                // another page stays in place.
                if (view instanceof View && ((View) view).getContext() == activity) {
                    field.set(imm, null);
                }
            } catch (Exception e) {
                // The field is missing or hidden on this system version.
            }
        }
    }

    /** 华为 GestureBoostManager 持有 Activity */
    public static void fixHuaWeiMemoryLeak(Activity activity) {
        try {
            Class<?> managerClass = Class.forName("android.gestureboost.GestureBoostManager");
            Field instanceField = managerClass.getDeclaredField("sGestureBoostManager");
            instanceField.setAccessible(true);
            Object manager = instanceField.get(null);
            Field contextField = managerClass.getDeclaredField("mContext");
            contextField.setAccessible(true);
            // The manager may never have been created, so a null instance is left alone; its
            // context is cleared only when it is this activity.
            if (manager != null && contextField.get(manager) == activity) {
                contextField.set(manager, null);
            }
        } catch (Exception e) {
            // Not a Huawei system.
        }
    }

    /** TextLine 的静态缓存持有最后绘制的文字 */
    public static void fixTextLineCacheLeak() {
        try {
            Field field = Class.forName("android.text.TextLine").getDeclaredField("sCached");
            field.setAccessible(true);
            Object[] cached = (Object[]) field.get(null);
            // Locking the array keeps other code that synchronizes on it from seeing it half
            // cleared; a null array throws here, and the catch swallows it.
            synchronized (cached) {
                for (int i = 0; i < cached.length; i++) {
                    cached[i] = null;
                }
            }
        } catch (Exception e) {
            // The cache is hidden on this system version.
        }
    }
}
