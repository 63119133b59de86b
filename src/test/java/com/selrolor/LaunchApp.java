package com.selrolor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selrolor.standin.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app the way a device would: the stand-in backend runs, the system grants the permissions the
 * manifest asks for, the launcher activity opens, and the main looper runs. Every activity the app starts
 * is followed, and each screen is printed: activity, visible texts, clickable view ids. Nothing is tapped.
 * Run: mvn -q test -Dtest=LaunchApp
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        StandIn server = AppHost.startServer();
        try {
            Application app = RuntimeEnvironment.getApplication();
            PackageManager pm = app.getPackageManager();
            // Grants every permission the manifest requests up front, so permission checks pass
            // without prompts.
            shadowOf(app).grantPermissions(pm.getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
            Intent intent = pm.getLaunchIntentForPackage(app.getPackageName());
            // The loop ends when no further activity starts in time, because the intent becomes
            // null, or after ten screens, so a cycle of screens cannot run forever.
            for (int screens = 0; intent != null && screens < 10; screens++) {
                ComponentName target = intent.resolveActivity(pm);
                // No resolvable target, or one in another package, cannot be opened here, so the
                // walk stops.
                if (target == null || !target.getPackageName().equals(app.getPackageName())) {
                    System.out.println("== leaves the app: " + intent);
                    return;
                }
                // setComponent makes the intent explicit, which AppHost.open needs to load the
                // class by name.
                Activity activity = AppHost.open(intent.setComponent(target));
                // Waiting before printing lets the screen's startup work and backend replies
                // arrive, so the printed texts reflect the loaded screen.
                intent = AppHost.nextActivity();
                print(activity);
            }
        } finally {
            server.stop();
        }
    }

    private static void print(Activity activity) {
        List<String> texts = new ArrayList<>();
        List<String> clickable = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts, clickable);
        // Marks screens that have already called finish, such as ones that only forward to
        // another.
        System.out.println("== " + activity.getClass().getName() + (activity.isFinishing() ? " (finishing)" : ""));
        System.out.println("   texts: " + texts);
        System.out.println("   clickable: " + clickable);
    }

    private static void collect(View v, List<String> texts, List<String> clickable) {
        // A view that is not visible is skipped together with all its children.
        if (v.getVisibility() != View.VISIBLE)
            return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0)
            texts.add(((TextView) v).getText().toString());
        // Clickable views without an id are not listed.
        if (v.isClickable() && v.getId() != View.NO_ID) {
            try {
                clickable.add(v.getResources().getResourceEntryName(v.getId()));
            } catch (Resources.NotFoundException e) {
                // An id with no resource entry, such as one generated at runtime, is printed in
                // hex.
                clickable.add("0x" + Integer.toHexString(v.getId()));
            }
        }
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                collect(((ViewGroup) v).getChildAt(i), texts, clickable);
    }
}
