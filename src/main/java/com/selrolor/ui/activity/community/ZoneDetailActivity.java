/*
 * Shows one community post with its pictures, favourites and comments, and lets the user favour
 * it, comment, reply and delete their own comments. setupViews reads the post id and builds both
 * lists before the first fetch. Every later change, whether a favour, a new comment or a removal,
 * ends in getNetData, which fetches the whole post again. onSuccess stores the post, favourites
 * and comments, and setHeaderData redraws the header and both adapters from them. replayId carries
 * the comment being answered from a tap on it to the next send.
 */
package com.selrolor.ui.activity.community;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.selrolor.R;
import com.selrolor.bean.ui.PicSeleShowBean;
import com.selrolor.bean.ui.SaveCommentBean;
import com.selrolor.presenter.community.VisitPostPresenter;
import com.selrolor.presenter.community.VisitPostView;
import com.selrolor.resp.SuccessResp;
import com.selrolor.resp.VisitPostResp;
import com.selrolor.resp.bean.CommentsBean;
import com.selrolor.resp.bean.PostBean;
import com.selrolor.resp.bean.UserInfoBean;
import com.selrolor.ui.adapter.ComCommentAdapter;
import com.selrolor.ui.adapter.PostCommentAdapter;
import com.selrolor.ui.base.BaseActivity;
import com.selrolor.utils.CommonToast;
import com.selrolor.utils.DateUtil;
import com.selrolor.utils.UserInforUtils;
import com.selrolor.widget.CircleImageView;
import com.selrolor.widget.dialog.CommomDialog;
import com.selrolor.widget.dialog.PicBrowerDialog;

import java.util.ArrayList;
import java.util.List;

public class ZoneDetailActivity extends BaseActivity<VisitPostPresenter> implements VisitPostView {


    @Bind(R.id.pic_rv)
    RecyclerView picRv;
    @Bind(R.id.comment_rv)
    RecyclerView commentRv;
    @Bind(R.id.avater_iv)
    CircleImageView avaterIv;
    @Bind(R.id.name_tv)
    TextView nameTv;
    @Bind(R.id.date_tv)
    TextView dateTv;
    @Bind(R.id.content_tv)
    TextView contentTv;
    @Bind(R.id.favor_content_tv)
    TextView favorContentTv;
    @Bind(R.id.send_edit)
    EditText contentEt;
    @Bind(R.id.send_msg)
    TextView sendMsgTv;
    @Bind(R.id.favor_iv)
    ImageView favorIv;

    /**
     * Picture grid of the post; its data is also the URL list handed to the picture browser.
     */
    private ComCommentAdapter mAdapter;
    /**
     * List of the post's comments, and the source of reply and delete taps.
     */
    private PostCommentAdapter postCommentAdapter;
    private String postId;
    /**
     * Id of the comment being answered; 0 means a plain comment on the post.
     */
    private int replayId = 0;
    /**
     * Passed to every fetch as the limit argument.
     */
    private int limit = 100;
    /**
     * Last fetched post. It is null until the first fetch succeeds, so the favour button does
     * nothing before then.
     */
    private PostBean post;
    private List<UserInfoBean> favors;
    /**
     * Nicknames of the users who favoured the post, each followed by a space, rebuilt on every
     * fetch.
     */
    private String favorsName;
    private List<CommentsBean> comments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zone_detail);
    }

    @Override
    protected VisitPostPresenter createPresenter() {
        return new VisitPostPresenter(this);
    }

    @Override
    protected void setupViews() {
        setTitle(R.string.visite_post);
        // initRv reads postId and creates both adapters, so it must run before initEvent, which
        // sets their listeners, and before the first fetch.
        initRv();
        initEvent();
        getNetData();
    }

    @Override
    protected void onNetRefresh(boolean isBtnClick) {
        getNetData();
    }

    private void getNetData() {
        mPresenter.postCommunityVisitPost(postId, limit);
    }

    private void initEvent() {
        favorIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (post == null) {
                    return;
                }
                // The flag is true when the post is already favoured, so the favour is cancelled;
                // false adds it. On success, onFavorSuccess refetches to update the icon.
                mPresenter.postCommunityFavor(postId, post.getFavored() == 1);// == 0 收藏 == 1 取消收藏
            }
        });

        sendMsgTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = contentEt.getText().toString();
                if (TextUtils.isEmpty(content)) {
                    CommonToast.showToast(getString(R.string.please_input_content));
                } else {
                    Gson gson = new Gson();
                    SaveCommentBean saveCommentBean = new SaveCommentBean();
                    saveCommentBean.setContent(content);
                    // replyTo is set only for a reply; with replayId 0 the comment is attached to
                    // the post alone.
                    if (replayId != 0)
                        saveCommentBean.setReplyTo(new SaveCommentBean.Community(replayId + ""));
                    saveCommentBean.setPost(new SaveCommentBean.Community(postId));
                    mPresenter.postComSaveComment(gson.toJson(saveCommentBean));
                    // The field, hint and reply target are cleared as soon as the request is
                    // handed to the presenter, not on its result, so the next send starts as a
                    // plain comment.
                    contentEt.setText("");
                    contentEt.setHint("");
                    replayId = 0;
                    hideSoftInput();
                }
            }
        });

        mAdapter.setIOnMeQuesListener(new ComCommentAdapter.IOnMeQuesListener() {
            @Override
            public void IOnPicClick(String url, int position) {
                // Opens the browser at the tapped position, over the URLs of all pictures in the
                // grid.
                PicBrowerDialog picBrowerDialog = PicBrowerDialog.instance();
                picBrowerDialog.setCurrentPos(position);
                picBrowerDialog.setUrls(getDataUrls(mAdapter.getData()));
                picBrowerDialog.show(getSupportFragmentManager(), "phtoBrower");
            }
        });

        postCommentAdapter.setListener(new PostCommentAdapter.IOnItemClickListener() {
            @Override
            public void onReplayTo(String name, int id) {
                // A reply is marked only by the hint and replayId; the typed text is left as it
                // is, and the id stays until the next send.
                contentEt.setHint("@" + name);
                ZoneDetailActivity.this.replayId = id;
                contentEt.requestFocus();
            }

            @Override
            public void onRemove(final CommentsBean comment) {
                // Only one's own comment can be deleted.
                if (comment.getUser() == null || !(comment.getUser().getId() + "").equals(UserInforUtils.getUserSession().getId())) {
                    return;
                }
                new CommomDialog(ZoneDetailActivity.this, R.style.dialog, getString(R.string.is_delete), new CommomDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        if (confirm) {
                            // The list is not changed here; the comment disappears when
                            // onRemoveComment refetches the post.
                            mPresenter.postComRemoveComment(comment.getId());
                            dialog.dismiss();
                        }
                    }
                }).setTitle(getString(R.string.dialog_remind_title)).show();
            }
        });
    }

    /**
     * Collects each picture's url in grid order, so a grid position is also an index into the
     * returned list.
     */
    private List<String> getDataUrls(List<PicSeleShowBean> data) {
        List<String> urls = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            urls.add(data.get(i).getUrl());
        }
        return urls;
    }

    private void initRv() {
        // Reads the post id from the "postId" extra; a missing extra leaves it null for the fetch.
        postId = getIntent().getStringExtra("postId");
        mAdapter = new ComCommentAdapter();
        picRv.setLayoutManager(new GridLayoutManager(this, 3));
        picRv.setAdapter(mAdapter);

        postCommentAdapter = new PostCommentAdapter();
        commentRv.setLayoutManager(new LinearLayoutManager(this));
        commentRv.setAdapter(postCommentAdapter);


    }

    @Override
    public void onFavorSuccess(SuccessResp success) {
        getNetData();
    }

    @Override
    public void onSuccess(VisitPostResp success) {
        // Replaces the cached post, favourites and comments with this response before redrawing
        // from them.
        post = success.getResult().getPost();
        favors = success.getResult().getFavors();
        comments = success.getResult().getComments();
        setHeaderData();
    }

    @Override
    public void onSaveComment(SuccessResp success) {
        CommonToast.showToast("评论成功");
        getNetData();
    }

    @Override
    public void onRemoveComment(SuccessResp success) {
        CommonToast.showToast("删除评论成功");
        getNetData();
    }

    private void setHeaderData() {
        Glide.with(this).load(post.getUser().getAvatar()).into(avaterIv);
        nameTv.setText(post.getUser().getNick());
        // Turns the creation time from the ISO-style form with milliseconds into date and time to
        // the second for display.
        dateTv.setText(DateUtil.getConvertDateString(post.getCreatedAt(), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "yyyy-MM-dd HH:mm:ss"));
        mAdapter.setNewData(post.getImgs());
        postCommentAdapter.setNewData(comments);
        contentTv.setText(post.getText());
        setFavorView();

        // Reset on every redraw so that a refetch does not append to the previous names.
        favorsName = "";
        if (favors != null) {
            for (int i = 0; i < favors.size(); i++) {
                favorsName += favors.get(i).getNick() + " ";
            }
        }

        // No names give an empty line. Otherwise the names are cut to 15 characters before the
        // suffix is added: three five-letter nicks make "aaaaa bbbbb ccccc " (18 characters),
        // shown as "aaaaa bbbbb ccc". Two such nicks make 12 characters and are kept whole,
        // trailing space included.
        favorContentTv.setText(TextUtils.isEmpty(favorsName) ? "" : (favorsName.length() > 15 ? favorsName.substring(0, 15) : favorsName) + getString(R.string.think_is_good));
    }

    private void setFavorView() {
        // A favored value of 1 shows the favoured icon; any other value shows the plain one.
        favorIv.setBackgroundResource(post.getFavored() == 1 ? R.mipmap.community_favored_icon : R.mipmap.community_favor_icon);
    }
}
