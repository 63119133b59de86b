/*
 * Preferences stores the chosen mode by name(), falling back to LOOP.
 */
package com.selrolor.audio_play_helper.service;

/**
 * 播放模式：列表循环、随机、单曲循环
 */
public enum PlayModeEnum {
    LOOP,
    SHUFFLE,
    SINGLE
}
