/*
 * Loads the bundled user agreement HTML from assets as a string.
 */
package com.selrolor.audio_play_helper.utils;

import android.content.Context;

import java.io.IOException;

import cn.addapp.pickers.util.ConvertUtils;

public class FileUtils {

    /** 读取 assets 里的用户协议（html） */
    public static String getPrtocolFromAssets(Context context) {
        // On an IOException the stack trace is printed and an empty string is returned instead of
        // throwing.
        try {
            return ConvertUtils.toString(context.getAssets().open("user_protocol.html"));
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }
}
