/*
 * Intent action strings; onStartCommand in PlayService handles the first three as play/pause, next
 * and previous.
 */
package com.selrolor.audio_play_helper.service;

public interface Actions {
    /**
     * 播放控制指令
     */
    String ACTION_MEDIA_PLAY_PAUSE = "me.wcy.music.ACTION_MEDIA_PLAY_PAUSE";
    String ACTION_MEDIA_NEXT = "me.wcy.music.ACTION_MEDIA_NEXT";
    String ACTION_MEDIA_PREVIOUS = "me.wcy.music.ACTION_MEDIA_PREVIOUS";
    String VOLUME_CHANGED_ACTION = "android.media.VOLUME_CHANGED_ACTION";
}
