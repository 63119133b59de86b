package com.selrolor.observe.base_observe;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 被观察者：保存观察者和要分发的数据，notifyDataChanged(int) 把 code 作为 statusCode 分发给每个观察者
 */
public abstract class Observerable<T> {
    // Senders run on IM and player threads while screens register on the main thread.
    private final List<IObserver<T>> observers = new CopyOnWriteArrayList<>();
    private T data;
    protected int actionCode;

    public void registerObserver(IObserver<T> observer) {
        if (!observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public void unRegisterObserver(IObserver<T> observer) {
        observers.remove(observer);
    }

    public void setData(T data) {
        this.data = data;
    }

    public abstract void notifyDataChanged();

    public void notifyDataChanged(int code) {
        for (IObserver<T> observer : observers) {
            observer.onChange(data, actionCode, code);
        }
    }
}
