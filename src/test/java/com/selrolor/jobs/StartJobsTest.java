/*
 * Robolectric tests that drive the splash, home and login screens and the API callback against a
 * StandIn server that a fresh setup starts before every test and stops after it. Most tests sign
 * in through AppHost, open an activity, then wait with AppHost.runUntil until server replies reach
 * the views before asserting. The expected tab count is read from the server's own data, so the
 * tab assertions follow whatever that data holds. The helpers locate the visible tab fragment, a
 * tab by its label, and the fragment in the base content container that shows a failure page.
 */
package com.selrolor.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selrolor.AppHost;
import com.selrolor.HomeMainActivity;
import com.selrolor.MainActivity;
import com.selrolor.R;
import com.selrolor.api.APIService;
import com.selrolor.api.ApiCallback;
import com.selrolor.bean.media.SessionBean;
import com.selrolor.observe.base_observe.IObserver;
import com.selrolor.observe.login_observe.LoginObserverService;
import com.selrolor.resp.LoginResp;
import com.selrolor.resp.ShareSettingResp;
import com.selrolor.standin.StandIn;
import com.selrolor.ui.activity.login_flow.LoginActivity;
import com.selrolor.ui.fragment.FailureFragment;
import com.selrolor.ui.fragment.me_center.PersonalFragment;
import com.selrolor.ui.fragment.tabbar.HomeFrag;
import com.selrolor.utils.UserInforUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.Response;
import retrofit2.adapter.rxjava.HttpException;

/** The start, the app's frame and the API envelope's branches, against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {
    /**
     * Serves both as the account name for AppHost.signIn and as the username in the login form;
     * the right password here is 123456, and wrong1 is used to make a login fail.
     */
    private static final String USER = "86-13800000000";
    /**
     * Used for package info, for shadowed permission and started-activity state, and for string
     * lookups.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Reassigned by the failure test after a restart, so teardown stops whichever instance is
     * current.
     */
    private StandIn server;

    @Before
    public void startServer() throws Exception {
        // A new server per test keeps sessions and written data from leaking between tests.
        server = AppHost.startServer();
    }

    @After
    public void stopServer() {
        // Activities are closed before the server goes down.
        AppHost.closeAll();
        server.stop();
    }

    private void grantManifestPermissions() throws PackageManager.NameNotFoundException {
        // Grants every permission the manifest requests, so screens that check permissions find
        // them granted.
        shadowOf(app).grantPermissions(app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
    }

    private HomeMainActivity openHome() throws ClassNotFoundException {
        return AppHost.open(new Intent(app, HomeMainActivity.class));
    }

    private int serverTabCount() {
        // Number of entries in ui.home.bottomComp.navs; the tab layout is expected to hold one
        // child per entry.
        return server.data.getAsJsonObject("ui").getAsJsonObject("home").getAsJsonObject("bottomComp").getAsJsonArray("navs").size();
    }

    private static Fragment shownTab(FragmentActivity a) {
        // Only visible fragments in the main content container count, so hidden tabs kept by the
        // manager are skipped; null while no tab is shown yet.
        for (Fragment f : a.getSupportFragmentManager().getFragments())
            if (f.getId() == R.id.main_fl_content && f.isVisible())
                return f;
        return null;
    }

    private static View tab(ViewGroup tabs, String name) {
        // Each child of the tab layout is cast to TextView and compared by exact text; null when
        // no label matches.
        for (int i = 0; i < tabs.getChildCount(); i++)
            if (((TextView) tabs.getChildAt(i)).getText().toString().equals(name))
                return tabs.getChildAt(i);
        return null;
    }

    private static Fragment overlay(FragmentActivity a) {
        // Whatever fragment sits in re_basecontent, such as the failure page; null once it has
        // been removed.
        return a.getSupportFragmentManager().findFragmentById(R.id.re_basecontent);
    }

    @Test
    public void newUserSeesSplashAndPermissionRequestThenLoginAfterThreeSeconds() throws Exception {
        // No sign-in and no granted permissions, so the splash has to ask for them.
        MainActivity splash = AppHost.open(new Intent(app, MainActivity.class));
        String version = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
        // The splash shows the package's versionName prefixed with V.
        assertNotNull(AppHost.findText(splash.getWindow().getDecorView(), "V" + version));

        ShadowActivity.PermissionsRequest asked = shadowOf(splash).getLastRequestedPermission();
        assertNotNull(asked);
        shadowOf(app).grantPermissions(asked.requestedPermissions);
        // new int[n] is all zeros, which is PERMISSION_GRANTED, so every requested permission is
        // reported as granted.
        splash.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
        // Cleared so that the next-started-activity checks below see only the splash's own
        // navigation.
        shadowOf(app).clearNextStartedActivities(); // the system's permission screen

        // At 2900 ms nothing has started; 200 ms more makes 3100 ms, past the three-second delay,
        // and only then LoginActivity starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull(shadowOf(app).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void savedSessionSkipsFromSplashToHome() throws Exception {
        // With a saved session the skip button goes straight to home instead of login.
        AppHost.signIn(USER, "123456");
        grantManifestPermissions();
        MainActivity splash = AppHost.open(new Intent(app, MainActivity.class));
        splash.findViewById(R.id.tvSkip).performClick();
        assertEquals(HomeMainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void homeShowsTheServersBottomTabsAndKeepsThemOnRefresh() throws Exception {
        AppHost.signIn(USER, "123456");
        HomeMainActivity home = openHome();
        ViewGroup tabs = home.findViewById(R.id.tabLayout);
        int count = serverTabCount();
        // Tabs arrive asynchronously from the server, so the test waits until the count matches
        // the data.
        assertTrue(AppHost.runUntil(() -> tabs.getChildCount() == count));
        assertEquals("Home", ((TextView) tabs.getChildAt(0)).getText().toString());
        assertTrue(shownTab(home) instanceof HomeFrag);

        tab(tabs, "Me").performClick();
        assertTrue(shownTab(home) instanceof PersonalFragment);
        // two tabs with inner pagers of the same id: each keeps its own pages
        tab(tabs, "Lives").performClick();
        tab(tabs, "Events").performClick();
        assertTrue(AppHost.runUntil(() -> AppHost.findText(shownTab(home).getView(), "Spring meetup") != null));
        tab(tabs, "Home").performClick();

        // HomeFrag's pull-to-refresh reloads the tabs too
        SwipeRefreshLayout refresh = shownTab(home).getView().findViewById(R.id.refresh);
        // The private listener field is read by reflection so the refresh can be fired directly
        // rather than through a swipe gesture.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        // The refresh counts as done once every dialog that was shown has stopped showing.
        assertTrue(AppHost.runUntil(() -> ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing)));
        // Same count as before the refresh, both in the layout and in the activity's list, so a
        // reload rebuilds the tabs rather than appending to them.
        assertEquals(count, tabs.getChildCount());
        assertEquals(count, home.getActList().size());
        assertTrue(shownTab(home) instanceof HomeFrag);
    }

    @Test
    public void errcode5SendsTheUserBackToLogin() throws Exception {
        AppHost.signIn(USER, "123456");
        grantManifestPermissions();
        MainActivity splash = AppHost.open(new Intent(app, MainActivity.class));
        splash.findViewById(R.id.tvSkip).performClick();
        // Home is opened from the intent that the skip button actually produced.
        HomeMainActivity home = AppHost.open(shadowOf(app).getNextStartedActivity());
        ViewGroup tabs = home.findViewById(R.id.tabLayout);
        assertTrue(AppHost.runUntil(() -> tabs.getChildCount() == serverTabCount()));

        SessionBean forgotten = UserInforUtils.getSession();
        forgotten.setId("sess-unknown"); // still unexpired here, but the server answers errcode 5
        UserInforUtils.setSession(forgotten);
        // Opening Me sends a request with the unknown session, which answers errcode 5.
        tab(tabs, "Me").performClick();
        assertTrue(AppHost.runUntil(home::isFinishing));
        Intent relogin = null;
        // Drains every started intent and keeps the last one carrying the com.relogin action,
        // since other starts may be queued around it.
        for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; )
            if ("com.relogin".equals(i.getAction()))
                relogin = i;
        assertNotNull(relogin);
        // The relogin intent carries only an action, which the package manager resolves to
        // LoginActivity.
        assertEquals(LoginActivity.class.getName(), relogin.resolveActivity(app.getPackageManager()).getClassName());
        assertTrue(UserInforUtils.isShouldLogin());
        AppHost.destroy(home);

        // The component is set explicitly so AppHost.open can build the activity from this intent.
        relogin.setComponent(relogin.resolveActivity(app.getPackageManager()));
        // the home screen starts one too: the launch mode makes both reach a single login screen
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, app.getPackageManager().getActivityInfo(relogin.getComponent(), 0).launchMode);
        LoginActivity login = AppHost.open(relogin);
        // After a second of idling the login screen is still open and shows the account field.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(login.isFinishing());
        assertEquals(View.VISIBLE, login.findViewById(R.id.account_et).getVisibility());

        // signed in again, a new home screen builds its own tabs
        AppHost.signIn(USER, "123456");
        HomeMainActivity again = openHome();
        ViewGroup newTabs = again.findViewById(R.id.tabLayout);
        assertTrue(AppHost.runUntil(() -> newTabs.getChildCount() == serverTabCount()));
        assertTrue(shownTab(again) instanceof HomeFrag);
    }

    @Test
    public void failurePageWhileTheServerIsDownAndRetryAfterItIsBack() throws Exception {
        AppHost.signIn(USER, "123456");
        // Stopped before home opens, so its first requests fail.
        server.stop();
        HomeMainActivity home = openHome();
        assertTrue(AppHost.runUntil(() -> overlay(home) instanceof FailureFragment));
        // The failure page shows the network_failed text.
        assertEquals(home.getString(R.string.network_failed),
                ((TextView) overlay(home).getView().findViewById(R.id.list_empty_text)).getText().toString());

        server = AppHost.startServer();
        AppHost.signIn(USER, "123456"); // the new stand-in has its own sessions
        // Tapping the failure page retries; with the new server up, the tabs load and the overlay
        // goes away.
        overlay(home).getView().performClick();
        ViewGroup tabs = home.findViewById(R.id.tabLayout);
        assertTrue(AppHost.runUntil(() -> tabs.getChildCount() == serverTabCount()));
        assertNull(overlay(home));
    }

    @Test
    public void backTwiceLeavesTheAppAndClearsTheLogin() throws Exception {
        AppHost.signIn(USER, "123456");
        HomeMainActivity home = openHome();
        ViewGroup tabs = home.findViewById(R.id.tabLayout);
        assertTrue(AppHost.runUntil(() -> tabs.getChildCount() > 0));

        home.onBackPressed();
        // The first back press only shows the press-again toast and keeps the screen open.
        assertEquals(home.getString(R.string.click_again_exit_app), AppHost.toast());
        assertFalse(home.isFinishing());
        home.onBackPressed();
        // The second back press finishes home and marks the user as needing a new login.
        assertTrue(home.isFinishing());
        assertTrue(UserInforUtils.isShouldLogin());
    }

    /** Records what ApiCallback hands on. */
    private static class Recorder<M> extends ApiCallback<M> {
        /**
         * Each field keeps the last value handed on and stays null if that branch was never taken.
         */
        M success;
        String failure;

        @Override
        public void onSuccess(M model) {
            success = model;
        }

        @Override
        public void onFailure(String msg) {
            failure = msg;
        }

        /**
         * Nothing to record for the end of a call; the tests only look at success and failure.
         */
        @Override
        public void onFinish() {
        }
    }

    @Test
    public void envelopeBranchesThroughApiCallback() {
        // An empty form is enough for postDMProfile to succeed. Assertions follow subscribe
        // directly, so each call must finish before subscribe returns.
        Map<String, String> form = new HashMap<>();
        Recorder<ShareSettingResp> profile = new Recorder<>();
        APIService.postDMProfile(form).subscribe(profile);
        assertNotNull(profile.success.getResult());
        assertNull(profile.failure);

        form.put("username", USER);
        form.put("password", "wrong1");
        Recorder<LoginResp> wrong = new Recorder<>();
        APIService.postDashboardLogin(form).subscribe(wrong);
        assertNull(wrong.success);
        // The failure text is the server's own message for a wrong password, passed through
        // unchanged.
        assertEquals("Wrong mobile number or password", wrong.failure);

        List<Integer> codes = new ArrayList<>();
        // Collects every code broadcast to login observers while the relogin call runs.
        IObserver<Object> observer = (o, action, code) -> codes.add(code);
        LoginObserverService.getInstance().registerObserver(observer);
        Recorder<LoginResp> noSession = new Recorder<>();
        // With an empty form the relogin call fails, and exactly one code, 2500, reaches the
        // observers.
        APIService.postDashReSiginLogin(new HashMap<>()).subscribe(noSession);
        LoginObserverService.getInstance().unRegisterObserver(observer);
        assertNull(noSession.success);
        assertNotNull(noSession.failure);
        assertEquals(List.of(2500), codes);

        Recorder<LoginResp> http = new Recorder<>();
        // onError is called directly: an HTTP 404 becomes the server_error string.
        http.onError(new HttpException(Response.error(404, ResponseBody.create(null, ""))));
        assertEquals(app.getString(R.string.server_error), http.failure);
        http.onError(new HttpException(Response.error(504, ResponseBody.create(null, ""))));
        // A 504 yields a message that begins with network_failed and may carry more text after it.
        assertTrue(http.failure.startsWith(app.getString(R.string.network_failed)));
    }
}
