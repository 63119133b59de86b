package com.selrolor.audio_play_helper.service;

import com.selrolor.resp.bean.CourseBean;

/**
 * 播放器操作类事件回调
 */
public interface OnPlayerEventListener {

    /**
     * 切换歌曲
     */
    void onChange(CourseBean music);

    /**
     * 开始播放
     */
    void onPlayerStart();

    /**
     * 暂停播放
     */
    void onPlayerPause();

    /**
     * 更新播放进度
     */
    void onPublish(int progress);

    /**
     * 缓冲更新
     */
    void onBufferingUpdate(int percent);

    /**
     * 定时停止播放
     */
    void onTimer(long remain);


    /**
     * 更新列表
     */
    void onMusicListUpdate();
}
