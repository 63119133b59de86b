/*
 * Shows the device's images in a grid, optionally after a camera tile, and sends the user's
 * choices back to the caller. onCreate reads the options from the launching Intent, then loads the
 * images once read access is granted. Each tap toggles an entry in mSelected, which both the
 * adapter's check boxes and the done label read. The done button returns the selection directly
 * or, for a single image with an aspect set, first runs it through a uCrop pass whose output
 * becomes the result in onActivityResult. A capture inserts an empty MediaStore row first, so a
 * successful shot appears after a reload and a cancelled one has its row deleted.
 */
package com.ralnorix.photopicker;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ralnorix.photopicker.core.IImage;
import com.ralnorix.photopicker.core.Image;
import com.ralnorix.photopicker.utils.Logger;
import com.selrolor.R;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.ArrayList;

/**
 * Lists the device's images, newest first, and lets the user choose up to the max count. With an
 * aspect set, a single chosen image is cropped first. Returns RESULT_OK with the chosen images
 * under "data".
 */
public class PhotoPickerActivity extends Activity implements AdapterView.OnItemClickListener, View.OnClickListener {

    /**
     * Request codes that route the permission and activity callbacks. onRequestPermissionsResult
     * tells only REQ_STORAGE apart, so any other code there is treated as the camera request.
     */
    private static final int REQ_STORAGE = 1;
    private static final int REQ_CAMERA = 2;
    private static final int REQ_TAKE_PHOTO = 3;

    /**
     * Every image from the last query, newest added first. The adapter shifts grid positions past
     * these by one when the camera tile is shown.
     */
    private final ArrayList<IImage> mImages = new ArrayList<>();
    /**
     * Chosen images in tap order. Lookups go through Image.equals, which compares paths, so the
     * same file is still seen as chosen after a reload builds new objects.
     */
    private final ArrayList<IImage> mSelected = new ArrayList<>();
    private int mMaxCount;
    private boolean mShowCamera;
    private ImageAdapter mAdapter;
    private TextView mDoneTv;
    /**
     * Target of the pending camera capture. It is saved with the instance state so the result
     * callback can still reach it if the activity was recreated while the camera app was in front.
     */
    private Uri mPhotoUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            mPhotoUri = savedInstanceState.getParcelable("photo_uri");
        }
        setContentView(R.layout.activity_photo_picker);
        // The default of 1 puts the picker in single-choice mode.
        mMaxCount = getIntent().getIntExtra(PhotoPicker.EXTRA_MAX_COUNT, 1);
        mShowCamera = !getIntent().getBooleanExtra(PhotoPicker.EXTRA_HIDE_CAMERA, false);
        findViewById(R.id.picker_back_tv).setOnClickListener(this);
        mDoneTv = findViewById(R.id.picker_done_tv);
        mDoneTv.setOnClickListener(this);
        GridView gridView = findViewById(R.id.picker_gv);
        mAdapter = new ImageAdapter();
        gridView.setAdapter(mAdapter);
        gridView.setOnItemClickListener(this);
        // Shows the count before any image loads, for example the finish text followed by "(0/9)"
        // for a max of 9.
        updateDone();

        // From API level 33 the image-specific permission replaces the broad storage read, so both
        // the check and the request must name the one the device uses.
        String permission = Build.VERSION.SDK_INT >= 33 ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE;
        if (checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
            loadImages();
        } else {
            // Loading waits for onRequestPermissionsResult.
            requestPermissions(new String[]{permission}, REQ_STORAGE);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("photo_uri", mPhotoUri);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // An empty result array, as when the request is interrupted, counts as denied.
        boolean granted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
        if (requestCode == REQ_STORAGE) {
            if (granted) {
                loadImages();
            } else {
                // Without read access there is nothing to list, so the picker closes without
                // setting a result and the caller gets the default canceled code.
                finish();
            }
        } else if (granted) {
            takePhoto();
        }
    }

    private void loadImages() {
        // Clearing first makes a reload after a capture replace the list rather than append to it.
        mImages.clear();
        // The column indexes 0 to 4 read below follow this projection order: path, width, height,
        // orientation, date taken. Sorting by date added, descending, puts a new capture first.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.WIDTH, MediaStore.Images.Media.HEIGHT,
                        MediaStore.Images.Media.ORIENTATION, MediaStore.Images.Media.DATE_TAKEN},
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        // A null cursor leaves the list empty, but the grid is still refreshed.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                mImages.add(new Image(cursor.getString(0), cursor.getInt(1), cursor.getInt(2), cursor.getInt(3), cursor.getLong(4)));
            }
            cursor.close();
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The camera tile has no image behind it, so it must be handled before getItem, which
        // would index mImages at -1.
        if (mShowCamera && position == 0) {
            if (checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                takePhoto();
            } else {
                requestPermissions(new String[]{Manifest.permission.CAMERA}, REQ_CAMERA);
            }
            return;
        }
        IImage image = mAdapter.getItem(position);
        // remove returns true when the tap unchecks an image already chosen; otherwise the tap is
        // a new choice.
        if (!mSelected.remove(image)) {
            // With a max count of 1 a new choice replaces the old one; otherwise choices stop at the max.
            if (mMaxCount == 1) {
                mSelected.clear();
            }
            // For example, with a max of 3 and three already chosen, a fourth tap adds nothing.
            if (mSelected.size() < mMaxCount) {
                mSelected.add(image);
            }
        }
        // Redraws every cell so the check boxes match mSelected.
        mAdapter.notifyDataSetChanged();
        updateDone();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.picker_back_tv) {
            finish();
        } else if (!mSelected.isEmpty()) {
            // An aspect X of 0 or less means no crop was asked for. A missing Y defaults to X,
            // which gives a square: aspect 4 alone crops 4:4.
            int aspectX = getIntent().getIntExtra(PhotoPicker.EXTRA_ASPECT_X, 0);
            // The crop runs only when exactly one image is chosen; several images are returned
            // uncropped.
            if (aspectX > 0 && mSelected.size() == 1) {
                crop(aspectX, getIntent().getIntExtra(PhotoPicker.EXTRA_ASPECT_Y, aspectX));
            } else {
                returnResult(mSelected);
            }
        }
    }

    /**
     * Crops the first chosen file into a new JPEG in the cache directory, named by the current
     * time so repeated crops do not overwrite one another. The result comes back in
     * onActivityResult under UCrop.REQUEST_CROP.
     */
    private void crop(int aspectX, int aspectY) {
        UCrop.Options options = new UCrop.Options();
        options.setCircleDimmedLayer(getIntent().getBooleanExtra(PhotoPicker.EXTRA_CIRCLE_CROP, false));
        UCrop.of(Uri.fromFile(new File(mSelected.get(0).getPath())),
                Uri.fromFile(new File(getCacheDir(), "crop_" + System.currentTimeMillis() + ".jpg")))
                .withAspectRatio(aspectX, aspectY)
                .withOptions(options)
                .start(this);
    }

    private void takePhoto() {
        // An empty MediaStore row gives the camera app a content Uri to write into. The row exists
        // before the shot is taken, which is why a cancelled capture must delete it.
        mPhotoUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mPhotoUri);
        startActivityForResult(intent, REQ_TAKE_PHOTO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQ_TAKE_PHOTO) {
            if (resultCode == RESULT_OK) {
                // Reloads rather than adding one item, so the new photo comes in with its
                // MediaStore size and date and sorts first by date added.
                loadImages();
            } else {
                getContentResolver().delete(mPhotoUri, null, null);
            }
        } else if (requestCode == UCrop.REQUEST_CROP && resultCode == RESULT_OK) {
            ArrayList<IImage> cropped = new ArrayList<>();
            cropped.add(new Image(UCrop.getOutput(data).getPath(), data.getIntExtra(UCrop.EXTRA_OUTPUT_IMAGE_WIDTH, 0),
                    data.getIntExtra(UCrop.EXTRA_OUTPUT_IMAGE_HEIGHT, 0), 0, System.currentTimeMillis()));
            returnResult(cropped);
        } else if (resultCode == UCrop.RESULT_ERROR) {
            Logger.e(UCrop.getError(data));
        }
    }

    /**
     * Finishing right after setResult hands the list to the caller's onActivityResult.
     */
    private void returnResult(ArrayList<IImage> images) {
        Intent data = new Intent();
        data.putParcelableArrayListExtra(PhotoPicker.EXTRA_DATA, images);
        setResult(RESULT_OK, data);
        finish();
    }

    private void updateDone() {
        mDoneTv.setText(getString(R.string.finish) + "(" + mSelected.size() + "/" + mMaxCount + ")");
    }

    /**
     * Grid adapter over mImages that reserves position 0 for the camera tile when mShowCamera is
     * set. For example, with the tile shown and 5 images, getCount is 6 and position 3 maps to
     * mImages index 2.
     */
    private class ImageAdapter extends BaseAdapter {

        private int offset() {
            return mShowCamera ? 1 : 0;
        }

        @Override
        public int getCount() {
            return mImages.size() + offset();
        }

        @Override
        public IImage getItem(int position) {
            return mImages.get(position - offset());
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Only new cells are inflated and sized. Recycled cells keep their square layout, each
            // side one column width.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.item_photo_picker, parent, false);
                int size = ((GridView) parent).getColumnWidth();
                convertView.setLayoutParams(new AbsListView.LayoutParams(size, size));
            }
            ImageView imageIv = convertView.findViewById(R.id.picker_iv);
            CheckBox checkCb = convertView.findViewById(R.id.picker_cb);
            if (mShowCamera && position == 0) {
                imageIv.setScaleType(ImageView.ScaleType.CENTER);
                // The recycled cell may still have a Glide load pending, which could later
                // overwrite the camera icon, so it is cleared first.
                Glide.with(PhotoPickerActivity.this).clear(imageIv);
                imageIv.setImageResource(android.R.drawable.ic_menu_camera);
                checkCb.setVisibility(View.GONE);
            } else {
                IImage image = getItem(position);
                imageIv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                Glide.with(PhotoPickerActivity.this).load(image.getPath()).into(imageIv);
                checkCb.setVisibility(View.VISIBLE);
                // contains compares paths, so the check stays right after a reload.
                checkCb.setChecked(mSelected.contains(image));
            }
            return convertView;
        }
    }
}
