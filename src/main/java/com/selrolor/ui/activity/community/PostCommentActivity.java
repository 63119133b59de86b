/*
 * Lets the user write a post in a community, with text and pictures. The post button checks the
 * input, then either posts the text alone or first uploads the picked pictures one at a time. For
 * each picture the presenter prepares the upload, onCoverSuccess runs the blocking upload on a
 * worker thread, and onUploaded stores the returned URL and moves currentIndex on. Once every
 * picture has an http URL, postCommitData sends the text, community id and pictures as JSON, and
 * onSuccess closes the screen. currentIndex and isUploading are shared by the click handler, the
 * delete dialog and the upload callbacks.
 */
package com.selrolor.ui.activity.community;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;

import com.ralnorix.photopicker.PhotoPicker;
import com.ralnorix.photopicker.core.IImage;
import com.google.gson.Gson;
import com.selrolor.R;
import com.selrolor.bean.ui.PicSeleShowBean;
import com.selrolor.bean.ui.SavePostComBean;
import com.selrolor.presenter.community.PostContentPresenter;
import com.selrolor.presenter.community.PostContentView;
import com.selrolor.resp.SuccessResp;
import com.selrolor.resp.UploadResp;
import com.selrolor.resp.bean.ui.TrainerIdBean;
import com.selrolor.type.TypeId;
import com.selrolor.ui.adapter.PicSelectAdapter;
import com.selrolor.ui.base.BaseActivity;
import com.selrolor.utils.BitmapUtil;
import com.selrolor.utils.CommonToast;
import com.selrolor.utils.FileSizeUtil;
import com.selrolor.utils.OSSClientUtil;
import com.selrolor.widget.dialog.CommomDialog;

import java.util.ArrayList;

public class PostCommentActivity extends BaseActivity<PostContentPresenter> implements PostContentView {

    @Bind(R.id.input_content_et)
    EditText inputContentEt;
    @Bind(R.id.choose_pic_rv)
    RecyclerView chooseRv;
    @Bind(R.id.post_comment_btn)
    Button postCommBtn;
    @Bind(R.id.add_pic_iv)
    ImageView addPicIv;

    private PicSelectAdapter mAdapter;
    /**
     * Community id sent with the post. It arrives as a JSON string in the intent extras, and
     * setupViews reduces it to the bare id.
     */
    private String communityId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_comment);
    }

    @Override
    protected PostContentPresenter createPresenter() {
        return new PostContentPresenter(this);
    }

    @Override
    protected void setupViews() {
        // 发帖
        setTitle(R.string.post_zone);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            communityId = bundle.getString(TypeId.DATA.getContent());
        }
        // The extra holds JSON, so it is parsed into a TrainerIdBean and only its id is kept: for
        // an object whose id is 7, communityId becomes "7". A null or empty extra skips this and
        // leaves communityId as read.
        if(!TextUtils.isEmpty(communityId)){
            Gson gson = new Gson();
            TrainerIdBean trainerIdBean = gson.fromJson(communityId,TrainerIdBean.class);
            communityId =  trainerIdBean.getId() + "";
        }
        postCommBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored while the upload thread started in onCoverSuccess is running.
                if (isUploading) {
                    return;
                }
                String inputContent = inputContentEt.getText().toString();
                // With no pictures and no text, a hint is shown. Any picture, with or without
                // text, goes through the upload chain, which posts once all pictures are uploaded.
                // Text alone is posted at once, without pictures.
                if (mAdapter.getData().size() == 0 && TextUtils.isEmpty(inputContent)) {
                    CommonToast.showToast(R.string.please_input_comment_content);
                } else if (mAdapter.getData().size() != 0) {
                    uploadPics();
                } else {
                    postCommitData(false);
                }


            }
        });
        initRv();
        initEvent();
    }

    @Override
    protected void onNetRefresh(boolean isBtnClick) {

    }

    private void initEvent() {

        addPicIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAvaterChoose();
            }
        });

        // Deleting asks for confirmation first; if the dialog is declined, nothing changes.
        mAdapter.setIOnMeQuesListener(new PicSelectAdapter.IOnMeQuesListener() {
            @Override
            public void IOnDelete(final int position) {
                new CommomDialog(PostCommentActivity.this, R.style.dialog, getString(R.string.is_delete_data), new CommomDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        if (confirm) {
                            // currentIndex points at the next picture to upload, so removing a
                            // picture before it shifts the index down to stay on the same picture.
                            // With four pictures and currentIndex 2, deleting position 0 makes it
                            // 1, which is still the third original picture.
                            if (position < currentIndex) {
                                currentIndex--;
                            }
                            mAdapter.remove(position);
                            dialog.dismiss();
                        }
                    }
                }).setTitle(getString(R.string.dialog_remind_title)).show();
            }
        });
    }

    private void initRv() {
        mAdapter = new PicSelectAdapter();
        // Picked pictures are shown in a three-column grid.
        chooseRv.setLayoutManager(new GridLayoutManager(this, 3));
        chooseRv.setAdapter(mAdapter);
    }

    public void showAvaterChoose() {
        getAlbum();
    }

    /**
     * Starts the picker with a maximum of one picture; the result comes back through
     * onActivityResult.
     */
    private void getAlbum() {
        new PhotoPicker.Builder(this)
                .setMaxCount(1)
                .setAspect(1, 1)
                .hideCamera(false)
                .circleCrop(true)
                .create(1);
    }

    /**
     * Any OK result is treated as a picker result. Only the first image in the "data" list is
     * added, with its path, height and width. A cancelled result adds nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (resultCode == RESULT_OK) {
            ArrayList<IImage> images = data.getParcelableArrayListExtra("data");
            mAdapter.addData(new PicSeleShowBean(images.get(0).getPath(), images.get(0).getHeight(), images.get(0).getWidth()));
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Called with the presenter's upload response for path. It hides the loading dialog and sets
     * isUploading before the thread starts, so taps on the post button are ignored meanwhile.
     */
    @Override
    public void onCoverSuccess(final UploadResp success, final String path) {
        dismissLoading();
        isUploading = true;
        // The OSS upload blocks, so it runs off the main thread and hands its result back to it.
        new Thread(() -> {
            String result = OSSClientUtil.postAvater(success, path, this);
            runOnUiThread(() -> onUploaded(success, result));
        }).start();
    }

    /**
     * Runs on the main thread after each upload. A non-empty result stores the response URL on the
     * current picture and advances. With three pictures, the third success makes currentIndex 3,
     * equal to the size, so the post is sent; otherwise uploadPics looks for the next picture. An
     * empty result shows a failure toast and leaves currentIndex unchanged, so the next tap on the
     * post button retries from the same picture.
     */
    private void onUploaded(UploadResp success, String result) {
        isUploading = false;
        if (!TextUtils.isEmpty(result)) {
            mAdapter.getData().get(currentIndex).setUrl(success.getResult().getUrl());
            currentIndex++;
            if (currentIndex == mAdapter.getData().size()) {
                postCommitData(true);
            } else {
                uploadPics();
            }
        }else{
            CommonToast.showToast(getString(R.string.upload_faild));
        }
    }

    /**
     * Position of the picture being uploaded; every picture before it already carries its uploaded
     * URL.
     */
    private int currentIndex = 0;

    /**
     * True while the blocking upload thread for a picture is running.
     */
    private boolean isUploading = false;

    /**
     * Scans from currentIndex for the first picture whose url does not start with "http", meaning
     * it has not been uploaded yet, and uploads it. If there is none, every picture is uploaded
     * and the post is sent with them.
     */
    private void uploadPics() {
        for (int i = currentIndex; i < mAdapter.getData().size(); i++) {
            if (!mAdapter.getData().get(i).getUrl().startsWith("http")) {
                currentIndex = i;
                postPic();
                return;
            }

        }
        postCommitData(true);
    }

    private void postPic() {
        postAliAvater(mAdapter.getData().get(currentIndex).getUrl());
    }

    private void postAliAvater(String imgPath) {
        String filePath = "file://" + imgPath;
        String fileName = BitmapUtil.putFilePath(filePath);
        int size = (int) FileSizeUtil.getFileOrFilesSize(imgPath, 1);
        mPresenter.postUploadPic("post-imgs", fileName, size, imgPath);
        showLoadingDialog(getString(R.string.uploading));
    }

    /**
     * Builds the request body as JSON: the community id, the typed text and, only when hasImgs is
     * true, the adapter's picture list with their uploaded URLs.
     */
    private void postCommitData(boolean hasImgs) {
        String inputContent = inputContentEt.getText().toString();
        SavePostComBean postComBean = new SavePostComBean();
        postComBean.setCommunity(new SavePostComBean.Community(communityId));
        postComBean.setText(inputContent);
        if (hasImgs)
            postComBean.setImgs(mAdapter.getData());
        Gson gson = new Gson();
        String data = gson.toJson(postComBean);
        mPresenter.postSavePost(data);
    }

    /**
     * A result of -1, which is Activity.RESULT_OK, with an intent for CommunityDetailActivity
     * tells the caller the post went through before the screen closes.
     */
    @Override
    public void onSuccess(SuccessResp success) {
        CommonToast.showToast(R.string.comment_success);
        Intent it = new Intent(this, CommunityDetailActivity.class);
        setResult(-1, it);
        finish();
    }
}
