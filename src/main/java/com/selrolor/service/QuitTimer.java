/*
 * Counts down on a Handler in one-second steps, reporting the time left to a callback and
 * notifying observers with OBSERVER_MUSIC_TIMER when it runs out. init must come before start,
 * which posts on the stored handler; stop works without it. Each start cancels any running
 * countdown first, so only one is pending.
 */
package com.selrolor.service;

import android.os.Handler;

import com.selrolor.observe.base_observe.ConstObserver;
import com.selrolor.observe.bottom_player.PlayerObserverService;

/**
 * 定时关闭：每秒回调剩余毫秒数，时间到时分发 OBSERVER_MUSIC_TIMER，由底部播放条停止播放
 */
public class QuitTimer {
    private static final long TICK = 1000;
    private static final QuitTimer instance = new QuitTimer();
    private Handler mHandler;
    private EventCallback<Long> mTimerCallback;
    private long mTimerRemain;

    public static QuitTimer getInstance() {
        return instance;
    }

    public void init(Handler handler, EventCallback<Long> timerCallback) {
        mHandler = handler;
        mTimerCallback = timerCallback;
    }

    /**
     * @param milli 定时毫秒数，小于等于 0 为取消
     */
    public void start(long milli) {
        stop();
        if (milli > 0) {
            mTimerRemain = milli;
            mHandler.postDelayed(mQuitRunnable, TICK);
        }
    }

    public void stop() {
        // PlayService.quit() may stop a timer that no screen has set up.
        if (mHandler != null) {
            mHandler.removeCallbacks(mQuitRunnable);
        }
    }

    private final Runnable mQuitRunnable = new Runnable() {
        @Override
        public void run() {
            // A second is subtracted before the check: start(3000) reports 2000 and 1000, then
            // notifies at the third tick; start(2500) reports 1500 and 500, then notifies at -500.
            mTimerRemain -= TICK;
            if (mTimerRemain > 0) {
                mTimerCallback.onEvent(mTimerRemain);
                mHandler.postDelayed(this, TICK);
            } else {
                PlayerObserverService.getInstance().notifyDataChanged(ConstObserver.OBSERVER_MUSIC_TIMER);
            }
        }
    };
}
