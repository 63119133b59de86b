/*
 * Callback that receives an audio id as a string.
 */
package com.selrolor.audio_play_helper.service;

public interface OnPlayerIdListener {
    /**
     * 传回音频id
     */
    void musicId(String musicId);
}
