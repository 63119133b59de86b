/*
 * Stores a login JSON under the key the app reads, then asks isShouldLogin whether a new login is
 * needed. A session expiring an hour from now needs none. One that expired an hour ago, one
 * without an expire field, or no stored login at all does.
 */
package com.selrolor;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.selrolor.utils.CommonUtils;
import com.selrolor.utils.UserInforUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;

/** The splash decides from the stored login whether the user has to log in again. */
@RunWith(RobolectricTestRunner.class)
public class SessionCheckTest {
    /**
     * Must equal the key under which the app stores the login result.
     */
    private static final String LOGIN_KEY = "com.cyjx.herowang.EXTRA_LOGIN_RESULT";

    /**
     * Formats now plus millis in the default time zone, followed by a literal Z. Negative millis
     * give a time in the past.
     */
    private static String expireIn(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
                .format(new Date(System.currentTimeMillis() + millis));
    }

    @Test
    public void sessionThatHasNotExpiredNeedsNoLogin() {
        CommonUtils.addSysMap(LOGIN_KEY, "{\"session\":{\"id\":\"s1\",\"expire\":\"" + expireIn(3600_000) + "\"}}");
        assertFalse(UserInforUtils.isShouldLogin());
    }

    @Test
    public void expiredSessionNeedsLogin() {
        CommonUtils.addSysMap(LOGIN_KEY, "{\"session\":{\"id\":\"s1\",\"expire\":\"" + expireIn(-3600_000) + "\"}}");
        assertTrue(UserInforUtils.isShouldLogin());
    }

    @Test
    public void sessionWithoutExpireNeedsLogin() {
        CommonUtils.addSysMap(LOGIN_KEY, "{\"session\":{\"id\":\"s1\"}}");
        assertTrue(UserInforUtils.isShouldLogin());
    }

    @Test
    public void nothingStoredNeedsLogin() {
        // Relies on nothing having been stored under the key in this test.
        assertTrue(UserInforUtils.isShouldLogin());
    }
}
