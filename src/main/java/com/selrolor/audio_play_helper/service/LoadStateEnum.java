/*
 * Three data loading states: in progress, succeeded, failed.
 */
package com.selrolor.audio_play_helper.service;

public enum LoadStateEnum {

    /**
     * 数据加载中
     */
    LOADING,
    /**
     * 数据成功
     */
    LOAD_SUCCESS,

    /**
     * 失败
     */
    LOAD_FAIL
}
