/*
 * Login observer node whose no-argument notifyDataChanged always forwards to the overload with
 * OBSERVER_ACTION_LOGIN_CODE as action code.
 */
package com.selrolor.observe.login_observe;

import com.selrolor.observe.base_observe.ConstObserver;
import com.selrolor.observe.base_observe.Observerable;

public class LoginObserverNode<T> extends Observerable<T> {
    /**
     * 分发登录消息
     */
    @Override
    public void notifyDataChanged() {
        notifyDataChanged(ConstObserver.OBSERVER_ACTION_LOGIN_CODE);
    }
}
