/*
 * Inflates each file under the layout directory into a throwaway parent without attaching it. The
 * file name is mapped to its R.layout field by reflection. Failures are collected and asserted
 * once at the end, so one run lists every broken layout with its cause.
 */
package com.selrolor;

import static org.junit.Assert.assertTrue;

import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** Every layout of the app inflates with the app's theme, so a layout that cannot inflate fails the build. */
@RunWith(RobolectricTestRunner.class)
public class LayoutInflateTest {

    @Test
    public void everyLayoutInflates() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LayoutInflater inflater = LayoutInflater.from(activity);
        List<String> failed = new ArrayList<>();
        // The path is relative to the working directory. If it is not found, list returns null and
        // the loop throws.
        String[] layouts = new File("src/main/res/layout").list();
        for (String name : layouts) {
            name = name.replace(".xml", "");
            try {
                // A missing field throws a checked exception, which is not caught here and fails
                // the test at once. Inflate errors are runtime exceptions, and their cause is
                // recorded.
                inflater.inflate(R.layout.class.getField(name).getInt(null), new FrameLayout(activity), false);
            } catch (RuntimeException e) {
                failed.add(name + ": " + e.getCause());
            }
        }
        assertTrue(failed.toString(), failed.isEmpty());
        // Keeps the test from passing with nothing checked when the directory lists too few files.
        assertTrue(layouts.length > 200);
    }
}
