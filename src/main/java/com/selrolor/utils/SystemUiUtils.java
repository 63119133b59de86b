/*
 * Detects the EMUI system by reading the ro.build.version.emui system property through reflection
 * on android.os.SystemProperties.
 */
package com.selrolor.utils;

import android.text.TextUtils;

/**
 * 判断系统 ROM
 */
public class SystemUiUtils {
    private static final String SYS_EMUI = "sys_emui";

    /** 华为 EMUI 返回 "sys_emui"，其它系统返回 null */
    public static String getSystem() {
        return TextUtils.isEmpty(getProp("ro.build.version.emui")) ? null : SYS_EMUI;
    }

    private static String getProp(String key) {
        try {
            Class<?> properties = Class.forName("android.os.SystemProperties");
            // Any reflection failure yields null, which getSystem treats like an empty property,
            // so the device counts as not EMUI.
            return (String) properties.getMethod("get", String.class).invoke(null, key);
        } catch (Exception e) {
            return null;
        }
    }
}
