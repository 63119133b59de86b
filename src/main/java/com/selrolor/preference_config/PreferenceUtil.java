/*
 * Gives static access to the private SharedPreferences file "preference_config". init must run
 * first, because commitString and getString both use the field it sets, which is null until then.
 */
package com.selrolor.preference_config;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 配置存储（如请求头 x-client 用的 "android_info"）
 */
public class PreferenceUtil {
    private static SharedPreferences preferences;

    public static void init(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("preference_config", Context.MODE_PRIVATE);
    }

    public static void commitString(String key, String value) {
        // commit() writes synchronously on the calling thread, and its boolean result is not
        // checked here.
        preferences.edit().putString(key, value).commit();
    }

    public static String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }
}
