/*
 * Audio observer node whose no-argument notifyDataChanged always forwards to the overload with
 * OBSERVER_MUSIC_PLAY as action code.
 */
package com.selrolor.observe.audio_observe;

import com.selrolor.observe.base_observe.ConstObserver;
import com.selrolor.observe.base_observe.Observerable;

public class AudioObserverNode<T> extends Observerable<T> {
    /**
     * 分发音乐播放
     */
    @Override
    public void notifyDataChanged() {
        notifyDataChanged(ConstObserver.OBSERVER_MUSIC_PLAY);
    }
}
