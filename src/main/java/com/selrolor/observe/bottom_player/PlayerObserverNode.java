/*
 * Bottom-player observer node whose no-argument notifyDataChanged always forwards to the overload
 * with OBSERVER_BOTTOM_PLAY as action code.
 */
package com.selrolor.observe.bottom_player;

import com.selrolor.observe.base_observe.ConstObserver;
import com.selrolor.observe.base_observe.Observerable;

public class PlayerObserverNode<T> extends Observerable<T> {
    /**
     * 分发数据变化，让所有的观察者进行更新
     */
    @Override
    public void notifyDataChanged() {
        notifyDataChanged(ConstObserver.OBSERVER_BOTTOM_PLAY);
    }
}
