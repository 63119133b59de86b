/*
 * Keeps one message dispatcher, made at class load and returned by getInstance without locking;
 * the private constructor sets actionCode to OBSERVER_ACTION_CODE_MSG.
 */
package com.selrolor.observe.msg_observe;

import com.selrolor.observe.base_observe.ConstObserver;

/**
 * IM消息分发（7100 发送成功, 7200 收到消息, 7300 发送失败, 7400 连接断开）
 */
public class MsgObserverService extends MsgObserverNode<Object> {
    private static final MsgObserverService instance = new MsgObserverService();

    private MsgObserverService() {
        actionCode = ConstObserver.OBSERVER_ACTION_CODE_MSG;
    }

    public static MsgObserverService getInstance() {
        return instance;
    }
}
