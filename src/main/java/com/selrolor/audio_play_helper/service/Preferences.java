/*
 * Reads and writes player settings as strings under the PLAY_MODE and CURRENT_SONG_ID keys,
 * turning missing values into defaults.
 */
package com.selrolor.audio_play_helper.service;

import android.text.TextUtils;

import com.selrolor.utils.CommonUtils;

/**
 * 播放器的本地设置，存在 CommonUtils 的本地存储里
 */
public class Preferences {
    private static final String PLAY_MODE = "play_mode";
    private static final String CURRENT_SONG_ID = "current_song_id";

    /** 播放模式（PlayModeEnum 的名字），默认列表循环 */
    public static String getPlayMode() {
        String mode = CommonUtils.getSysMap(PLAY_MODE);
        return TextUtils.isEmpty(mode) ? PlayModeEnum.LOOP.name() : mode;
    }

    /**
     * A missing or empty stored value gives 0. Otherwise the saved decimal string is parsed back,
     * so "42" becomes 42.
     */
    public static long getCurrentSongId() {
        String id = CommonUtils.getSysMap(CURRENT_SONG_ID);
        return TextUtils.isEmpty(id) ? 0 : Long.parseLong(id);
    }

    public static void saveCurrentSongId(long id) {
        CommonUtils.addSysMap(CURRENT_SONG_ID, String.valueOf(id));
    }
}
