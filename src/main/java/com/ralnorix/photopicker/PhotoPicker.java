package com.ralnorix.photopicker;

import android.app.Activity;
import android.content.Intent;

/**
 * Opens the photo picker for a result. The result Intent holds the chosen images under "data"
 * as an ArrayList of IImage.
 */
public class PhotoPicker {

    static final String EXTRA_MAX_COUNT = "max_count";
    static final String EXTRA_ASPECT_X = "aspect_x";
    static final String EXTRA_ASPECT_Y = "aspect_y";
    static final String EXTRA_HIDE_CAMERA = "hide_camera";
    static final String EXTRA_CIRCLE_CROP = "circle_crop";
    public static final String EXTRA_DATA = "data";

    public static class Builder {

        private final Activity activity;
        private final Intent intent;

        public Builder(Activity activity) {
            this.activity = activity;
            intent = new Intent(activity, PhotoPickerActivity.class);
        }

        public Builder setMaxCount(int maxCount) {
            intent.putExtra(EXTRA_MAX_COUNT, maxCount);
            return this;
        }

        /**
         * Crops a single chosen image to this aspect ratio before returning it.
         */
        public Builder setAspect(int x, int y) {
            intent.putExtra(EXTRA_ASPECT_X, x);
            intent.putExtra(EXTRA_ASPECT_Y, y);
            return this;
        }

        public Builder hideCamera(boolean hide) {
            intent.putExtra(EXTRA_HIDE_CAMERA, hide);
            return this;
        }

        public Builder circleCrop(boolean circle) {
            intent.putExtra(EXTRA_CIRCLE_CROP, circle);
            return this;
        }

        public void create(int requestCode) {
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
