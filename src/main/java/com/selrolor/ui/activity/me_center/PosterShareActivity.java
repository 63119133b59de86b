/*
 * Shows a share poster: a background image and a QR code drawn inside a card layout, which the
 * user can long-press to send to WeChat or save to the gallery. Setup sends the profile request
 * and reads the poster type from the launch extras. onSuccess loads the background, keeps any
 * poster QR data and requests the poster matching that type, and onCommonShare then draws the QR
 * code from the returned URL. Sharing and saving both snapshot cardRl through its drawing cache,
 * so the image holds whatever the card shows at that moment.
 */
package com.selrolor.ui.activity.me_center;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.selrolor.R;
import com.selrolor.presenter.me_center.ShareSettingPresenter;
import com.selrolor.presenter.me_center.ShareSettingView;
import com.selrolor.resp.PosterShareResp;
import com.selrolor.resp.ShareSettingResp;
import com.selrolor.resp.bean.QrBean;
import com.selrolor.resp.bean.SharePosterBean;
import com.selrolor.resp.bean.ui.SPosterDataBean;
import com.selrolor.type.TypeId;
import com.selrolor.ui.base.BaseActivity;
import com.selrolor.ui.fragment.invisit.MakeInviteCardFragment;
import com.selrolor.utils.CommonToast;
import com.selrolor.utils.ShareHelper;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

public class PosterShareActivity extends BaseActivity<ShareSettingPresenter>
        implements ShareSettingView {

    @Bind(R.id.bk_iv)
    ImageView bkIv;
    @Bind(R.id.code_iv)
    ImageView codeIv;
    @Bind(R.id.card_rl)
    RelativeLayout cardRl;

    /**
     * Poster kind. It holds the raw JSON extra until setupViews replaces it with the parsed type
     * field, and onSuccess picks the poster request from it.
     */
    private String type;
    /**
     * QR data from the share setting's poster. It stays null when there is no poster, and that
     * lets onCommonShare replace the background.
     */
    private QrBean qrBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_poster_share);
    }

    @Override
    protected ShareSettingPresenter createPresenter() {
        return new ShareSettingPresenter(this);
    }

    @Override
    protected void setupViews() {
        setHasFailedFragment(false);
        setTitle(getString(R.string.poster));
        getNetData();

        // The DATA extra is a JSON SPosterDataBean; an absent bundle or an empty string leaves
        // type null, which onSuccess treats as the agent poster.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            type = bundle.getString(TypeId.DATA.getContent());
        }
        if (!TextUtils.isEmpty(type)) {
            Gson gson = new Gson();
            SPosterDataBean sPosterDataBean = gson.fromJson(type, SPosterDataBean.class);
            type = sPosterDataBean.getType();
        }
        bkIv.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                showPopView();
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });
    }

    private void getNetData() {
        mPresenter.postDMProfile();
    }

    @Override
    protected void onNetRefresh(boolean isBtnClick) {
        getNetData();
    }

    /**
     * Encodes content as a UTF-8 QR code scaled to width by height and paints it pixel by pixel;
     * returns null if encoding throws WriterException.
     */
    private Bitmap generateBitmap(String content, int width, int height) {
        QRCodeWriter qrCodeWriter = new QRCodeWriter();
        Map<EncodeHintType, String> hints = new HashMap<EncodeHintType, String>();

        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");

        BitMatrix encode = null;
        Bitmap bitmap = null;
        try {
            encode = qrCodeWriter.encode(content, BarcodeFormat.QR_CODE, width, height, hints);
            int[] pixels = new int[width * height];

            // 下面这里按照二维码的算法，逐个生成二维码的图片，
            // 两个for循环是图片横列扫描的结果
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // Pixels are stored row by row: at width 400, module x 3, y 2 lands at 2*400+3
                    // = 803. Set modules get the all-zero colour and clear ones opaque white.
                    if (encode.get(x, y)) {
                        pixels[y * width + x] = 0x00000000;
                    } else {
                        pixels[y * width + x] = 0xffffffff;
                    }
                }
            }
            // RGB_565 stores no alpha channel, so only the colour bits of each pixel are kept.
            bitmap = Bitmap.createBitmap(pixels, 0, width, width, height, Bitmap.Config.RGB_565);
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    private void showPopView() {
        // Each option runs its action first and then dismisses the sheet; the two WeChat options
        // differ only in the scene value passed to shareBkWx.
        final MakeInviteCardFragment invisitCardFragment = MakeInviteCardFragment.instance();
        invisitCardFragment.setIOnComfirmClickListener(new MakeInviteCardFragment.IOnClickListener() {
            @Override
            public void OnWxFriend() {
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
                saveGallary();
                invisitCardFragment.dismiss();
            }
        });
        invisitCardFragment.show(getSupportFragmentManager(), "visitCard");
    }

    /**
     * Snapshots cardRl and hands the image to ShareHelper with the given scene value. The bitmap
     * is copied before destroyDrawingCache, so the shared image does not depend on the cache.
     */
    private void shareBkWx(int wxSceneTimeline) {
        cardRl.setDrawingCacheEnabled(true);
        Bitmap bm = cardRl.getDrawingCache();
        bm = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight());
        cardRl.destroyDrawingCache();
        ShareHelper.getInstance(this).sharePicToWX(bm, wxSceneTimeline);
    }

    /**
     * A null Uri means the snapshot could not be written, so loading is dismissed and a failure
     * toast is shown; otherwise the written file is inserted into the media store.
     */
    private void saveGallary() {
        Uri uri = getAllBkUri();
        if (uri == null) {
            dismissLoading();
            CommonToast.showToast(getString(R.string.savefailure));
            return;
        }
        saveGallery(uri.getPath());
        CommonToast.showToast(getString(R.string.save_pic));
    }

    /**
     * Inserts the file at savePath into the media store with the given title and description, then
     * asks the media scanner to scan the external storage root.
     */
    private void saveGallery(String savePath) {
        try {
            MediaStore.Images.Media.insertImage(getContentResolver(), savePath, "migupic", "migupic");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + Environment.getExternalStorageDirectory())));
    }

    /**
     * Takes the same snapshot as shareBkWx and writes it to DCIM as JPEG; an IOException is
     * printed and turns into a null Uri.
     */
    private Uri getAllBkUri() {
        cardRl.setDrawingCacheEnabled(true);
        Bitmap bm = cardRl.getDrawingCache();
        bm = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight());
        cardRl.destroyDrawingCache();
        Uri uri = null;
        try {
            uri = saveBitmap2File(bm, ".jpg");
        } catch (IOException e) {
            e.printStackTrace();
        }
        return uri;
    }

    /**
     * Picks PNG only when mimeType contains "png" and JPEG otherwise, always at quality 100, so
     * the ".jpg" passed by getAllBkUri gives JPEG. The file is named by the current milliseconds.
     * The stream is closed in finally even if compress throws, and errors from opening the file
     * reach the caller.
     */
    public Uri saveBitmap2File(Bitmap bmp, String mimeType) throws IOException {
        String suffix = ".jpg";
        Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;
        if (mimeType.contains("png")) {
            suffix = ".png";
            compressFormat = Bitmap.CompressFormat.PNG;
        }
        String filePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath() + File.separator;
        String fileName = filePath + System.currentTimeMillis() + suffix;
        OutputStream out = new FileOutputStream(fileName);
        try {
            bmp.compress(compressFormat, 100, out);
            out.flush();
        } finally {
            out.close();
        }
        return Uri.fromFile(new File(fileName));
    }

    @Override
    public void onSuccess(ShareSettingResp success) {
        // The background comes from the poster image when a poster exists, and from the share
        // setting's own img otherwise. The poster request chosen by type answers in onCommonShare:
        // "home" and "member" pick their own requests, and any other value, null included, picks
        // the agent poster.
        String bkUrl;
        SharePosterBean sharePosterBean = success.getResult().getShareSetting();
        if (sharePosterBean.getPoster() == null) {
            bkUrl = sharePosterBean.getImg();
        } else {
            bkUrl = sharePosterBean.getPoster().getImg();
        }
        Glide.with(this).load(bkUrl).into(bkIv);
        if (null != sharePosterBean.getPoster()) {
            qrBean = sharePosterBean.getPoster().getQr();
        }
        if ("home".equals(type)) {
            mPresenter.postPosterHome();
        } else if ("member".equals(type)) {
            mPresenter.postPosterMember();
        } else {
            mPresenter.postPosterAgent();
        }
    }

    @Override
    public void onCommonShare(PosterShareResp posterShareResp) {
        // With no poster QR data the background is replaced by the poster response image. The QR
        // code always encodes the response URL at 400 by 400, and a failed encode sets a null
        // bitmap on codeIv.
        if (qrBean == null) {
            Glide.with(this).load(posterShareResp.getResult().getImg()).into(bkIv);
        }
        Bitmap qrBitmap = generateBitmap(posterShareResp.getResult().getUrl(), 400, 400);
        codeIv.setImageBitmap(qrBitmap);
    }
}
