package com.selrolor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selrolor.api.APIService;
import com.selrolor.standin.StandIn;
import com.selrolor.utils.UserInforUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** The host's part in job tests: the stand-in backend, a saved login, and the main looper run while replies come in. */
public final class AppHost {

    private AppHost() {
    }

    /** Starts the stand-in backend at the port of assets/appsetting.json. */
    public static StandIn startServer() throws Exception {
        return new StandIn(StandIn.settingPort()).start();
    }

    /** Signs in through the app's own API and stores the login and media profile, as LoginActivity does. */
    public static void signIn(String username, String password) {
        Map<String, String> map = new HashMap<>();
        map.put("username", username);
        map.put("password", password);
        UserInforUtils.initPermissions(APIService.postDashboardLogin(map).toBlocking().first().getResult());
        UserInforUtils.storeChangedMediaInfo(APIService.postDMProfile(new HashMap()).toBlocking().first().getResult());
    }

    /** Runs the main looper, 100 ms of its clock a step, until the condition holds; false after 10 s. */
    public static boolean runUntil(BooleanSupplier condition) {
        for (int step = 0; step < 200; step++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean())
                return true;
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                return false;
            }
        }
        return false;
    }

    /** The item view at that position, once the list has laid it out. */
    public static View row(RecyclerView rv, int pos) {
        rv.scrollToPosition(pos);
        if (!runUntil(() -> rv.findViewHolderForAdapterPosition(pos) != null))
            throw new AssertionError("no row " + pos);
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    /** The share sheet that the screen shows, once it is up. */
    public static DialogFragment shareSheet(FragmentActivity screen) {
        DialogFragment[] sheet = new DialogFragment[1];
        if (!runUntil(() -> (sheet[0] = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("sharedialog")) != null
                && sheet[0].getDialog() != null && sheet[0].getDialog().isShowing()))
            throw new AssertionError("no share sheet");
        return sheet[0];
    }

    /** The latest toast, once the looper has shown what is posted. */
    public static String toast() {
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    /** Runs the main looper for a second, so that replies still under way come in (e.g. a sheet's second price check). */
    public static void settle() {
        long end = System.currentTimeMillis() + 1000;
        runUntil(() -> System.currentTimeMillis() > end);
    }

    /** Runs the looper until the app starts an activity, and returns its intent (null after 10 s). */
    public static Intent nextActivity() {
        final Intent[] next = new Intent[1];
        runUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    private static final List<ActivityController<?>> OPENED = new ArrayList<>();

    /** Opens the activity an intent names, as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent intent) throws ClassNotFoundException {
        Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
        ActivityController<T> c = Robolectric.buildActivity(cls, intent);
        OPENED.add(c);
        return c.setup().get();
    }

    /** Destroys an opened screen, as the system does once it has finished. */
    public static void destroy(Activity a) {
        for (Iterator<ActivityController<?>> it = OPENED.iterator(); it.hasNext(); ) {
            ActivityController<?> c = it.next();
            if (c.get() == a) {
                c.destroy();
                it.remove();
            }
        }
    }

    /** Destroys every screen still open, so that none outlives its test. */
    public static void closeAll() {
        for (ActivityController<?> c : OPENED)
            c.destroy();
        OPENED.clear();
    }

    /** The first visible view whose text contains the given text, or null. */
    public static TextView findText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE)
            return null;
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text))
            return (TextView) root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null)
                    return found;
            }
        return null;
    }
}
