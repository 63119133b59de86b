/*
 * Builds a presenter with onCreate and a proxy view, then subscribes a recorder that notes each
 * value and the looper it arrived on. The request runs on another thread and its result is posted
 * to the main looper, which Robolectric runs only when told to. So the tests poll by sleeping and
 * idling the main looper.
 */
package com.selrolor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.selrolor.presenter.base.BasePresenter;
import com.selrolor.presenter.base.BaseView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import rx.Observable;
import rx.Subscriber;
import rx.subjects.PublishSubject;

/** Presenters run requests off the main thread and hand results to the view on it, until detached. */
@RunWith(RobolectricTestRunner.class)
public class BasePresenterTest {
    /**
     * Fresh for each test, because JUnit creates a new instance per test method.
     */
    private final List<String> results = new ArrayList<>();
    /**
     * Looper of the thread that delivered the latest value, compared against the main looper.
     */
    private Looper deliveredOn;

    private BasePresenter<BaseView> newPresenter() {
        BasePresenter<BaseView> presenter = new BasePresenter<>();
        presenter.onCreate();
        // The proxy answers every view call with null, which is enough for methods returning void
        // or an object.
        presenter.attachView((BaseView) Proxy.newProxyInstance(BaseView.class.getClassLoader(),
                new Class<?>[]{BaseView.class}, (proxy, method, args) -> null));
        return presenter;
    }

    private Subscriber<String> recorder() {
        return new Subscriber<String>() {
            @Override
            public void onNext(String s) {
                results.add(s);
                deliveredOn = Looper.myLooper();
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onCompleted() {
            }
        };
    }

    /** Runs the main looper until done, or 5 s pass (the io thread posts at its own pace). */
    private void idleMainUntil(BooleanSupplier done) throws InterruptedException {
        // At most 500 rounds of 10 ms, about 5 s. A timeout does not fail the test itself; the
        // assertions after it do.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void resultArrivesOnMainThread() throws InterruptedException {
        BasePresenter<BaseView> presenter = newPresenter();
        // The value is recorded only once it has hopped to the main looper.
        presenter.addSubscription(Observable.just("result"), recorder());

        idleMainUntil(() -> !results.isEmpty());

        assertEquals("result", results.get(0));
        assertSame(Looper.getMainLooper(), deliveredOn);
    }

    @Test
    public void resultIsDroppedAfterDetach() throws InterruptedException {
        BasePresenter<BaseView> presenter = newPresenter();
        PublishSubject<String> request = PublishSubject.create();
        presenter.addSubscription(request, recorder());
        // Waits until the subscription exists. Without it, a PublishSubject would drop the value
        // for lack of observers, and the test would pass without exercising detach.
        idleMainUntil(request::hasObservers);

        // The reply is queued for the main thread, then the screen goes away before it runs.
        request.onNext("late");
        // onDestroy runs before the looper is idled, so the already queued delivery must be
        // cancelled by it.
        presenter.onDestroy();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(results.isEmpty());
        // Detaching also clears the presenter's view reference.
        assertNull(presenter.getView());
    }
}
