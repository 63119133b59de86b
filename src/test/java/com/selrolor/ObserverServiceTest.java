/*
 * Both services are reached through getInstance and keep their observers between calls. Each test
 * therefore unregisters what it registered, so later tests are not notified. Recorder keeps the
 * data and the status code of each onChange, so a test can check what arrived and how often.
 */
package com.selrolor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.selrolor.observe.base_observe.IObserver;
import com.selrolor.observe.login_observe.LoginObserverService;
import com.selrolor.observe.msg_observe.MsgObserverService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The observer services hand a code (and the data set before it) to registered observers only. */
@RunWith(RobolectricTestRunner.class)
public class ObserverServiceTest {

    private static class Recorder implements IObserver<Object> {
        final List<Object> data = new ArrayList<>();
        final List<Integer> codes = new ArrayList<>();

        @Override
        public void onChange(Object d, int actionCode, int statusCode) {
            data.add(d);
            codes.add(statusCode);
        }
    }

    @Test
    public void registeredObserverGetsCodeAndData() {
        Recorder observer = new Recorder();
        MsgObserverService.getInstance().registerObserver(observer);
        // Data set before notifyDataChanged is what the observer receives with the code.
        MsgObserverService.getInstance().setData("hello");
        MsgObserverService.getInstance().notifyDataChanged(7200);
        // Unregistered before the assertions, so a failing assertion still leaves the service
        // without this observer.
        MsgObserverService.getInstance().unRegisterObserver(observer);

        // Exactly one call shows that registering alone delivers nothing.
        assertEquals(1, observer.codes.size());
        assertEquals(7200, (int) observer.codes.get(0));
        assertEquals("hello", observer.data.get(0));
    }

    @Test
    public void unregisteredObserverGetsNothing() {
        Recorder stays = new Recorder();
        Recorder leaves = new Recorder();
        LoginObserverService.getInstance().registerObserver(stays);
        LoginObserverService.getInstance().registerObserver(leaves);
        // With another observer still registered, this checks that only the named one is removed.
        LoginObserverService.getInstance().unRegisterObserver(leaves);

        LoginObserverService.getInstance().notifyDataChanged(2500);
        LoginObserverService.getInstance().unRegisterObserver(stays);

        // Only codes are checked, because this service's data is not set in this test.
        assertEquals(2500, (int) stays.codes.get(0));
        assertTrue(leaves.codes.isEmpty());
    }
}
