/*
 * Shared integer action codes that observer nodes and their subscribers pass with each
 * notification, so a receiver can tell events apart.
 */
package com.selrolor.observe.base_observe;

public class ConstObserver {
    /**
     * Underscores are only digit separators, so 20_00 is 2000; every code here is distinct, which
     * keeps them usable as switch labels.
     */
    public static final int OBSERVER_ACTION_LOGIN_CODE = 20_00;//分发Presenter action
    public static final int LOGIN_SUCCESS = 22_00 ; //登录成功
    public static final int LOGIN_FAILED = 23_00 ; //登录失败
    public static final int LOGIN_INVIAD_TOKEN = 25_00 ; //登录失效
    public static final int CHECK_USER_INFO = 26_00 ;//检查用户信息
    public static final int UPLOAD_CRASH_LOG = 27_00 ;//上传crash日志

    public static final int OBSERVER_ACTION_SHARE_CODE= 57_00 ;//分享page
    public static final int OBSERVER_ACTION_CODE_AVATER= 40_00;

    public static final int WX_PAY = 28_00 ;
    /**
     * 音乐播放分发
     */
    public static final int OBSERVER_MUSIC_PLAY = 53_00 ;
    /**
     * 播放计时
     */
    public static final int OBSERVER_MUSIC_TIMER = 54_00 ;
    /**
     * 音频播放进度
     */
    public static final int OBSERVER_MUSIC_PROGRESS = 55_00 ;
    /**
     * 展示礼物动画
     */
    public static final int OBSERVER_ACTION_PRESENT = 60_00;
    /**
     *  分发播放完成
     */
    public static final int OBSERVER_MUSIC_PLAY_FINISH = 56_00 ;
    /**
     * 分发IM消息
     */
    public static final int OBSERVER_ACTION_CODE_MSG = 70_00;
    public static final int OBSERVER_MSG_SEND_SUCCESS = 71_00;
    public static final int OBSERVER_MSG_RECIEVE = 72_00;
    public static final int OBSERVER_MSG_SEND_FAILED = 73_00;//IM 发送失败
    public static final int OBSERVER_MSG_IM_BROKEN = 74_00;//IM 断开链接

    /**
     * 43_96 reads as 4396, the only code here that is not a multiple of one hundred.
     */
    public static final int OBSERVER_BOTTOM_PLAY = 43_96;//底部播放状态变更
}
