/*
 * Shows a list of image URLs as swipeable full-screen pages, starting at currentPos, with an
 * "n/total" counter on each page. One page view is inflated per URL up front and reused by the
 * pager adapter; each page loads its image with Glide, closes the dialog on tap and opens a
 * share/save sheet on long press. The photoView field is shared state: instantiateItem and
 * showPopView rebind it, and the share and save paths capture its drawing cache. Saving writes a
 * full-quality JPEG into the public DCIM folder, inserts it into the media store and asks the
 * media scanner to rescan storage. The caller must call setUrls before show, or the dialog closes
 * at once.
 */
package com.selrolor.widget.dialog;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bm.library.PhotoView;
import com.bumptech.glide.Glide;
import com.selrolor.R;
import com.selrolor.ui.fragment.invisit.MakeInviteCardFragment;
import com.selrolor.utils.CommonToast;
import com.selrolor.utils.ShareHelper;
import com.selrolor.widget.my_view_pager.MyViewPager;
import com.selrolor.widget.my_view_pager.OutlineContainer;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 图片浏览
 */
public class PicBrowerDialog extends DialogFragment {
    private MyViewPager mPager;
    /**
     * Points to the page last instantiated or long-pressed; shareBkWx and saveShownPicture capture
     * whatever view it holds.
     */
    private PhotoView photoView;
    private List<String> urls;
    private int currentPos;
    private PopupWindow popupWindow;
    /**
     * One inflated page per URL, indexed by pager position, so instantiateItem hands out the same
     * view each time.
     */
    private List<View> views;
    private PagerAdapter pagerAdapter;


    public static PicBrowerDialog instance() {
        PicBrowerDialog fragment = new PicBrowerDialog();
        return fragment;
    }

    public List<String> getUrls() {
        return urls;
    }

    public void setUrls(List<String> urls) {
        this.urls = urls;
    }

    public int getCurrentPos() {
        return currentPos;
    }

    public void setCurrentPos(int currentPos) {
        this.currentPos = currentPos;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Recreated by the system, the dialog has lost its pictures and closes.
        if (urls == null) {
            dismiss();
            return null;
        }
        Window window = getDialog().getWindow();
        View v = inflater.inflate(R.layout.dialog_view_pager, (ViewGroup) window.findViewById(android.R.id.content), false);

        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        initBodyView(v);
        return v;
    }

    private void initBodyView(View v) {

        /*
        *
        * 初始化控件
        * */
        mPager = v.findViewById(R.id.pager);
        setupPagerStyle(MyViewPager.TransitionEffect.Accordion);
        // The later call wins, replacing the 30 px margin set by setupPagerStyle with 15 dp; at
        // density 2.0 that is 30 px.
        mPager.setPageMargin((int) (15 * getResources().getDisplayMetrics().density));
        views = new ArrayList<>();
        // All page views are created before the adapter exists, so their number equals urls.size()
        // and the pages are never inflated again.
        for (int i = 0; i < urls.size(); i++) {
            View view = View.inflate(getContext(), R.layout.item_photo_brower, null);
            views.add(view);
        }
        pagerAdapter = new PagerAdapter() {

            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // When a page is wrapped in an OutlineContainer, its first child is compared
                // against the object instantiateItem returned.
                if (view instanceof OutlineContainer) {
                    return ((OutlineContainer) view).getChildAt(0) == object;
                } else {
                    return view == object;
                }
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {

                View view = views.get(position);
                // photoView is rebound on every instantiation (the pager also creates neighbouring
                // pages); showPopView points it back at the long-pressed page.
                photoView = view.findViewById(R.id.photo_view);
                TextView accountTv = view.findViewById(R.id.account_tv);
                // Example: position 0 of 5 URLs shows "1/5".
                accountTv.setText((position + 1) + "/" + urls.size());
                photoView.enable();
                photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // The image is reloaded each time the page is instantiated, since the views are
                // reused rather than cached with content.
                Glide.with(getContext()).load(urls.get(position)).into(photoView);
                photoView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });
                photoView.setOnLongClickListener(new View.OnLongClickListener() {

                    @Override
                    public boolean onLongClick(View v) {

                        showPopView(position);

                        // Returning true consumes the long press, so the view's click handling
                        // does not run on release.
                        return true;
                    }
                });
                container.addView(view);
                // Registers the page with the pager under its position.
                mPager.setObjectForPosition(view, position);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // The view is only detached; it stays in views and is added back on the next
                // instantiation.
                container.removeView((View) object);
            }

            @Override
            public int getItemPosition(Object object) {
                // POSITION_NONE makes the pager treat every page as changed, so a data-set change
                // rebuilds all pages.
                return POSITION_NONE;
            }
        };
        mPager.setAdapter(pagerAdapter);
        // Must come after setAdapter; currentPos is expected to be within 0 to urls.size() - 1.
        mPager.setCurrentItem(currentPos);


    }

    private void showPopView(final int position) {
        // Rebinds photoView to the long-pressed page, so share and save capture the image the user
        // pressed.
        photoView = (PhotoView) views.get(position).findViewById(R.id.photo_view);
        final MakeInviteCardFragment invisitCardFragment = MakeInviteCardFragment.instance();
        invisitCardFragment.setIOnComfirmClickListener(new MakeInviteCardFragment.IOnClickListener() {
            @Override
            public void OnWxFriend() {

                // The friend option passes 0 and the favourite option passes 1 as the share scene.
                shareBkWx(0);

                invisitCardFragment.dismiss();

            }

            @Override
            public void OnWxFavor() {
                shareBkWx(1);
                invisitCardFragment.dismiss();
            }

            @Override
            public void OnSaveGallary() {
                saveShownPictureToGallery(position);
                invisitCardFragment.dismiss();
            }
        });
        // The share sheet is shown through this fragment's manager, on top of the browser.
        invisitCardFragment.show(getFragmentManager(), "visitCard");


    }

    private void shareBkWx(int wxSceneTimeline) {

        // The drawing cache bitmap is released by destroyDrawingCache, so a copy is made first and
        // the copy is what gets shared.
        photoView.setDrawingCacheEnabled(true);
        Bitmap bm = photoView.getDrawingCache();
        bm = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight());
        photoView.destroyDrawingCache();

        ShareHelper.getInstance(getContext()).sharePicToWX(bm, wxSceneTimeline);
    }

    private void saveShownPictureToGallery(int position) {

        // A null URI means the file write threw; the browser then closes and shows the failure
        // toast.
        Uri savedUri =  saveShownPicture();
        if (savedUri == null) {
            dismiss();
            CommonToast.showToast(getString(R.string.savefailure));
            return;
        }
        insertIntoMediaStore(savedUri.getPath());
        // This toast is shown even when insertImage throws, since insertIntoMediaStore catches that
        // exception itself.
        CommonToast.showToast(getString(R.string.save_pic));
    }

    private void insertIntoMediaStore(String imagePath) {
        try {
            // Inserts the saved file into the media store under a fixed title and description; a
            // missing file is only logged.
            MediaStore.Images.Media.insertImage(getContext().getContentResolver(), imagePath, "migupic", "migupic");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // 最后通知图库更新
        getContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + Environment.getExternalStorageDirectory())));
    }


    private void setupPagerStyle(final MyViewPager.TransitionEffect effect) {
        mPager.setTransitionEffect(effect);
        mPager.setPageMargin(30);


    }

    private Uri saveShownPicture() {
        photoView.setDrawingCacheEnabled(true);
        Bitmap bm = photoView.getDrawingCache();
        bm = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight());
        photoView.destroyDrawingCache();
        Uri savedUri = null;
        try {
            // ".jpg" contains no "png", so the picture is written as JPEG.
            savedUri = saveBitmap2File(bm, ".jpg");
        } catch (IOException e) {
            e.printStackTrace();
        }

        return savedUri;
    }


    /**
     * Picks the format by substring: "image/png" gives a .png file in PNG format, and any other
     * value gives a .jpg file in JPEG. The file name is the current time in milliseconds, written
     * at quality 100. An error opening the stream propagates, and the finally block closes the
     * stream even if compress or flush throws.
     */
    public Uri saveBitmap2File(final Bitmap bmp, final String mimeType) throws IOException {

        final Bitmap.CompressFormat CompressFormat;

        final String suffix;
        if (mimeType.contains("png")) {
            suffix = ".png";
            CompressFormat = Bitmap.CompressFormat.PNG;
        } else {
            suffix = ".jpg";
            CompressFormat = Bitmap.CompressFormat.JPEG;
        }
        final String fileDir =
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath() + File.separator;
        final String fileName = fileDir + System.currentTimeMillis() + suffix;
        final OutputStream os = new FileOutputStream(fileName);
        try {
            bmp.compress(CompressFormat, 100, os);
            os.flush();
        } finally {
            os.close();
        }
        return Uri.fromFile(new File(fileName));
    }
}
