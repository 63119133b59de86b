/*
 * Keeps a single login dispatcher, built at class load so getInstance can skip locking; its
 * private constructor sets the inherited actionCode to OBSERVER_ACTION_LOGIN_CODE.
 */
package com.selrolor.observe.login_observe;

import com.selrolor.observe.base_observe.ConstObserver;

/**
 * 登录消息分发（2200 微信登录, 2300 微信登录失败, 2500 登录失效, 2600 用户信息）
 */
public class LoginObserverService extends LoginObserverNode<Object> {
    private static final LoginObserverService instance = new LoginObserverService();

    private LoginObserverService() {
        actionCode = ConstObserver.OBSERVER_ACTION_LOGIN_CODE;
    }

    public static LoginObserverService getInstance() {
        return instance;
    }
}
