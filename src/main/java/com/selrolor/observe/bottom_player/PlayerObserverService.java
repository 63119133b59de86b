/*
 * Holds a single player dispatcher, created when the class loads so getInstance needs no lock; the
 * private constructor sets the inherited actionCode to OBSERVER_BOTTOM_PLAY.
 */
package com.selrolor.observe.bottom_player;

import com.selrolor.observe.base_observe.ConstObserver;

/**
 * 音频播放状态分发（5300 播放状态, 5400 定时结束, 5500 进度, 5600 播放结束）
 */
public class PlayerObserverService extends PlayerObserverNode<Object> {
    private static final PlayerObserverService instance = new PlayerObserverService();

    private PlayerObserverService() {
        actionCode = ConstObserver.OBSERVER_BOTTOM_PLAY;
    }

    public static PlayerObserverService getInstance() {
        return instance;
    }
}
