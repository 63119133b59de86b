/*
 * Ties a view V to a CompositeSubscription. onCreate must run before addSubscription or onDestroy,
 * since both use that field. Each added observable subscribes on the io scheduler and reports to
 * its subscriber on the main thread.
 */
package com.selrolor.presenter.base;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 请求在 io 线程执行，结果回到主线程；onDestroy 后取消所有请求，view 置空
 */
public class BasePresenter<V extends BaseView> {
    private V mView;
    private CompositeSubscription mCompositeSubscription;

    public void onCreate() {
        mCompositeSubscription = new CompositeSubscription();
    }

    public void attachView(V view) {
        mView = view;
    }

    public V getView() {
        return mView;
    }

    public void onDestroy() {
        mView = null;
        // After this call the composite also unsubscribes anything added later at once, so reuse
        // needs another onCreate.
        mCompositeSubscription.unsubscribe();
    }

    public <T> void addSubscription(Observable<T> observable, Subscriber<T> subscriber) {
        mCompositeSubscription.add(observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber));
    }
}
