/*
 * Shows an invitation card for a shared course with the current user's avatar and nickname, the
 * course title, trainer, start day and a QR code of the share URL. The card sits over a background
 * chosen from a horizontal list of five thumbnails. setupViews reads the ShareInfo extra, then
 * initView builds the list and the first background, then initData fills the card. Long-pressing
 * the background opens MakeInviteCardFragment, whose choices either share a snapshot of cardRl to
 * WeChat or save it to DCIM and the gallery. Adapter positions and bkList indexes match, so
 * thumbnail i shows background i.
 */
package com.selrolor.ui.activity.invisit;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.selrolor.R;
import com.selrolor.bean.ui.InvisitCardBean;
import com.selrolor.bean.ui.ShareInfo;
import com.selrolor.resp.LoginResp;
import com.selrolor.ui.adapter.InvisiteCardAdapter;
import com.selrolor.ui.base.BaseActivity;
import com.selrolor.ui.fragment.invisit.MakeInviteCardFragment;
import com.selrolor.utils.CommonToast;
import com.selrolor.utils.DateUtil;
import com.selrolor.utils.ShareHelper;
import com.selrolor.utils.UserInforUtils;
import com.selrolor.widget.CircleImageView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InviteCardActivity extends BaseActivity {

    @Bind(R.id.rv)
    RecyclerView reView;
    @Bind(R.id.bk_iv)
    ImageView bkIv;
    @Bind(R.id.card_rl)
    RelativeLayout cardRl;
    @Bind(R.id.avater_iv)
    CircleImageView avatarIv;
    @Bind(R.id.user_name_tv)
    TextView userNameTv;
    @Bind(R.id.courese_name_tv)
    TextView courseNameTv;
    @Bind(R.id.trainer_name_tv)
    TextView trainerNameTv;
    @Bind(R.id.start_time_tv)
    TextView startTimeTv;
    @Bind(R.id.code_iv)
    ImageView codeIv;
    /**
     * Holds background drawable ids and is replaced by getLocalBkList in initView. Its length must
     * equal the adapter's item count, or a click on a later thumbnail fails in bkList.get.
     */
    private List<Integer> bkList = new ArrayList<>();
    private InvisiteCardAdapter mAdapter;
    private ShareInfo shareInfo;

    /**
     * Intent extra key for the Serializable ShareInfo that setupViews reads.
     */
    public static final String SHAREDATA = "shareData";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invisit_card);
        bkIv.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showPopView();
                // Returning false leaves the long press unconsumed, so a normal click can still be
                // dispatched afterwards.
                return false;
            }
        });
    }

    @Override
    protected void setupViews() {
        // If the extra is absent, shareInfo is null and initData leaves the course fields and the
        // QR code empty.
        shareInfo = (ShareInfo) getIntent().getSerializableExtra(SHAREDATA);
        setTitle(getString(R.string.invisit_card));
        initView();
        initData();
    }

    @Override
    protected void onNetRefresh(boolean isBtnClick) {

    }

    private void initData() {
        LoginResp.ResultBean resultBean = UserInforUtils.getCurrentLoginResult();
        if (resultBean != null && resultBean.getUser() != null) {
            Glide.with(this).load(resultBean.getUser().getAvatar()).into(avatarIv);
            String userName = resultBean.getUser().getNick();
            userNameTv.setText(userName);
        }
        if (shareInfo != null) {
            courseNameTv.setText(shareInfo.getTitle());
            trainerNameTv.setText(shareInfo.getTrainerName());
            // Reformats a UTC timestamp with a literal T and Z into a day-only yyyy-MM-dd string.
            String time = DateUtil.formateGrenLocalData(shareInfo.getStartAtTime(), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "yyyy-MM-dd");
            startTimeTv.setText(time);
            // The code is rendered at 400 by 400 pixels, and codeIv scales the result as its
            // layout dictates.
            Bitmap qrBitmap = generateBitmap(shareInfo.getUrl(), 400, 400);
            codeIv.setImageBitmap(qrBitmap);
        }
    }

    /**
     * Encodes content as a QR matrix with a UTF-8 character set so non-ASCII text survives, then
     * copies it into a row-major pixel array. It returns null when encoding throws
     * WriterException.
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

            for (int i = 0; i < height; i++) {
                for (int j = 0; j < width; j++) {
                    // BitMatrix.get takes (x, y), so j is the column and i the row. For width 400,
                    // pixel x=3, y=2 lands at index 2*400+3 = 803.
                    if (encode.get(j, i)) {
                        // RGB_565 has no alpha channel, so this zero value renders as black and
                        // the light modules below render white.
                        pixels[i * width + j] = 0x00000000;
                    } else {
                        pixels[i * width + j] = 0xffffffff;
                    }
                }
            }
            // The stride equals width because the rows are packed with no padding.
            bitmap = Bitmap.createBitmap(pixels, 0, width, width, height, Bitmap.Config.RGB_565);
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    private void showPopView() {
        // Each handler runs its action before dismissing the dialog, so the snapshot of cardRl is
        // taken while the card is still laid out behind it.
        MakeInviteCardFragment invisitCardFragment = MakeInviteCardFragment.instance();
        invisitCardFragment.setIOnComfirmClickListener(new MakeInviteCardFragment.IOnClickListener() {
            @Override
            public void OnWxFriend() {
                // 0: share to a WeChat chat
                shareBkWx(0);
                invisitCardFragment.dismiss();
            }

            @Override
            public void OnWxFavor() {
                // 1: share to WeChat moments
                shareBkWx(1);
                invisitCardFragment.dismiss();
            }

            @Override
            public void OnSaveGallary() {
                saveAlbum();
                invisitCardFragment.dismiss();
            }
        });
        invisitCardFragment.show(getSupportFragmentManager(), "visitCard");
    }

    private void shareBkWx(int wxSceneTimeline) {
        // Enabling the drawing cache makes getDrawingCache render cardRl, including its avatar,
        // texts and QR code, into a bitmap.
        cardRl.setDrawingCacheEnabled(true);
        Bitmap bm = cardRl.getDrawingCache();
        // Copies the cached bitmap before destroyDrawingCache releases the cache, so the bitmap
        // handed to ShareHelper stays usable.
        bm = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight());
        cardRl.destroyDrawingCache();
        ShareHelper.getInstance(this).sharePicToWX(bm, wxSceneTimeline);
    }

    /**
     * A null uri means saveBitmap2File threw an IOException, which getAllBkUri only logs. In that
     * case the failure toast is shown and nothing is inserted into the gallery.
     */
    private void saveAlbum() {
        Uri uri = getAllBkUri();
        if (uri == null) {
            dismissLoading();
            CommonToast.showToast(getString(R.string.savefailure));
            return;
        }
        saveGallery(uri.getPath());
        CommonToast.showToast(getString(R.string.save_pic));
    }

    private void saveGallery(String savePath) {
        try {
            // Copies the file at savePath into MediaStore images with the title and description
            // "migupic". A FileNotFoundException is only logged.
            MediaStore.Images.Media.insertImage(getContentResolver(), savePath, "migupic", "migupic");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // Asks the media scanner to rescan the external storage root so gallery apps pick up the
        // new file.
        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://"
                + Environment.getExternalStorageDirectory())));
    }

    /**
     * Takes the same cardRl snapshot as shareBkWx and writes it to a file. It returns null when
     * writing fails.
     */
    private Uri getAllBkUri() {
        Uri uri = null;
        cardRl.setDrawingCacheEnabled(true);
        Bitmap bm = cardRl.getDrawingCache();
        bm = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight());
        cardRl.destroyDrawingCache();
        try {
            uri = saveBitmap2File(bm, ".jpg");
        } catch (IOException e) {
            e.printStackTrace();
        }
        return uri;
    }

    /**
     * Only a mimeType containing "png" switches to PNG. Any other value, such as the ".jpg" passed
     * by getAllBkUri, gives JPEG at quality 100. The file is named with the current millisecond
     * time plus the extension in public DCIM, so two saves within the same millisecond would
     * overwrite each other.
     */
    public Uri saveBitmap2File(Bitmap bmp, String mimeType) throws IOException {
        String dir;
        String format = ".jpg";
        Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;
        if (mimeType.contains("png")) {
            format = ".png";
            compressFormat = Bitmap.CompressFormat.PNG;
        }
        dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath() + File.separator;
        String fileName = dir + System.currentTimeMillis() + format;
        // An IOException from opening the stream propagates to the caller. Once the stream is
        // open, the finally block closes it even if compress or flush throws.
        OutputStream stream = new FileOutputStream(fileName);
        try {
            bmp.compress(compressFormat, 100, stream);
            stream.flush();
        } finally {
            stream.close();
        }
        return Uri.fromFile(new File(fileName));
    }

    private void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        reView.setLayoutManager(linearLayoutManager);
        // Items are set with only the first one selected, which matches the first background set
        // at the end of this method.
        mAdapter = new InvisiteCardAdapter();
        reView.setAdapter(mAdapter);
        mAdapter.setNewData(getLocalData());
        mAdapter.setIOnItemClickListener(new InvisiteCardAdapter.IOnItemClick() {
            @Override
            public void IOnItemClick(int position) {
                // Clears every selection first, so exactly one thumbnail is marked after a click.
                // notifyDataSetChanged then redraws all rows, including the one that lost its
                // mark.
                for (int i = 0; i < mAdapter.getData().size(); i++) {
                    mAdapter.getData().get(i).setSelect(false);
                }
                mAdapter.getData().get(position).setSelect(true);
                mAdapter.notifyDataSetChanged();
                bkIv.setBackgroundResource(bkList.get(position));
            }
        });
        // Assigned after the listener is installed, but the listener reads bkList only when a
        // click happens, and by then the list is already filled.
        bkList = getLocalBkList();
        bkIv.setBackgroundResource(bkList.get(0));
    }

    private List<Integer> getLocalBkList() {
        List<Integer> list = new ArrayList<>();
        list.add(R.mipmap.visite_card_bk_one);
        list.add(R.mipmap.visite_card_bk_two);
        list.add(R.mipmap.visite_card_bk_three);
        list.add(R.mipmap.visite_card_bk_four);
        list.add(R.mipmap.visite_card_bk_five);
        return list;
    }

    private List<InvisitCardBean> getLocalData() {
        List<InvisitCardBean> localList = new ArrayList<>();
        List<Integer> iconList = getIconData();
        for (int i = 0; i < iconList.size(); i++) {
            InvisitCardBean item = new InvisitCardBean();
            item.setIconImgRes(iconList.get(i));
            // Only index 0 starts selected, which matches bkList.get(0) in initView.
            item.setSelect(i == 0);
            localList.add(item);
        }
        return localList;
    }

    private List<Integer> getIconData() {
        List<Integer> iconRes = new ArrayList<>();
        iconRes.add(R.mipmap.visite_card_one);
        iconRes.add(R.mipmap.visite_card_two);
        iconRes.add(R.mipmap.visite_card_three);
        iconRes.add(R.mipmap.visite_card_four);
        iconRes.add(R.mipmap.visite_card_five);
        return iconRes;
    }


}
