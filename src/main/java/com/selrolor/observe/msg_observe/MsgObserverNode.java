/*
 * Message observer node whose no-argument notifyDataChanged always forwards to the overload with
 * OBSERVER_ACTION_CODE_MSG as action code.
 */
package com.selrolor.observe.msg_observe;

import com.selrolor.observe.base_observe.ConstObserver;
import com.selrolor.observe.base_observe.Observerable;

public class MsgObserverNode<T> extends Observerable<T> {
    /**
     * 分发IM消息
     */
    @Override
    public void notifyDataChanged() {
        notifyDataChanged(ConstObserver.OBSERVER_ACTION_CODE_MSG);
    }
}
