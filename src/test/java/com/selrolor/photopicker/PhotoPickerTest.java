/*
 * Checks that the photo picker lists the device's images through MediaStore and returns the chosen
 * ones in the order they were tapped. FakeMediaProvider is registered under the MediaStore
 * authority, so the picker's query is answered with two fixed rows. The test grants image-read
 * permission and lets a host activity build the picker intent. It then runs PhotoPickerActivity on
 * that intent, taps both grid cells and presses done.
 */
package com.selrolor.photopicker;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;

import com.ralnorix.photopicker.PhotoPicker;
import com.ralnorix.photopicker.PhotoPickerActivity;
import com.ralnorix.photopicker.core.IImage;
import com.selrolor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/** Picking avatar/post pictures: the picker returns the chosen images under "data". */
@RunWith(RobolectricTestRunner.class)
public class PhotoPickerTest {

    /** The device's images, newest first. */
    public static class FakeMediaProvider extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // MatrixCursor takes whatever projection the picker asks for, so the rows fit any
            // column list.
            MatrixCursor cursor = new MatrixCursor(projection);
            // b.jpg is the first row; the grid keeps this order, so position 0 is b.jpg and
            // position 1 is a.jpg.
            cursor.addRow(row(projection, "/sdcard/DCIM/b.jpg", 200, 100));
            cursor.addRow(row(projection, "/sdcard/DCIM/a.jpg", 640, 480));
            return cursor;
        }

        /**
         * Fills each requested column by name: the path, width and height, and 0 for any other
         * column; for a projection of DATA, WIDTH and _ID the row is path, width, 0.
         */
        private static Object[] row(String[] projection, String path, int width, int height) {
            Object[] row = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                switch (projection[i]) {
                    case MediaStore.Images.Media.DATA: row[i] = path; break;
                    case MediaStore.Images.Media.WIDTH: row[i] = width; break;
                    case MediaStore.Images.Media.HEIGHT: row[i] = height; break;
                    default: row[i] = 0;
                }
            }
            return row;
        }

        /**
         * onCreate returns true so the provider counts as started; the write methods do nothing
         * because the picker only queries.
         */
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    public void returnsTheChosenImagesUnderData() {
        // Registering under MediaStore.AUTHORITY sends any query the picker makes on a MediaStore
        // URI to FakeMediaProvider.
        Robolectric.setupContentProvider(FakeMediaProvider.class, MediaStore.AUTHORITY);
        // The permission is granted up front so the picker can query without prompting.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // create(7) starts the picker for a result with request code 7; with the camera cell
        // hidden, the grid holds only the two images.
        new PhotoPicker.Builder(host).setMaxCount(2).hideCamera(true).create(7);
        // The captured intent carries the builder's options into the picker activity that is built
        // next.
        Intent started = shadowOf(host).getNextStartedActivityForResult().intent;

        PhotoPickerActivity picker = Robolectric.buildActivity(PhotoPickerActivity.class, started).setup().get();
        GridView grid = (GridView) picker.findViewById(R.id.picker_gv);
        assertEquals(2, grid.getAdapter().getCount());
        // Position 1 (a.jpg) is tapped before position 0 (b.jpg), and the result lists a.jpg
        // first, so the result follows tap order rather than grid order.
        grid.performItemClick(new View(picker), 1, 1);
        grid.performItemClick(new View(picker), 0, 0);
        picker.findViewById(R.id.picker_done_tv).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // The picks come back as a parcelable list under the "data" extra, and each keeps the
        // width from its cursor row, such as 640 for a.jpg.
        ArrayList<IImage> images = shadowOf(picker).getResultIntent().getParcelableArrayListExtra("data");
        assertEquals(2, images.size());
        assertEquals("/sdcard/DCIM/a.jpg", images.get(0).getPath());
        assertEquals(640, images.get(0).getWidth());
        assertEquals("/sdcard/DCIM/b.jpg", images.get(1).getPath());
    }
}
