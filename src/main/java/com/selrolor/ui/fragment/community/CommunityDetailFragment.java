/*
 * Shows one community's posts as a paged list in one of three feeds, picked by index: 0 latest, 1
 * essence, 2 owner. getNetDate reads communityId and index from the arguments and sends the
 * adapter's marker to the presenter. The presenter answers through the view callbacks, which all
 * pass into setLoadData. setLoadData replaces or appends rows and stores the next marker for the
 * following page. The same screen also plays a post's video in an overlay player, opens a picture
 * browser, and offers a more-operations dialog to highlight, pin or delete a post. The static
 * isplay flag records playback for all instances.
 */
package com.selrolor.ui.fragment.community;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selrolor.R;
import com.selrolor.bean.ui.PicSeleShowBean;
import com.selrolor.presenter.community.CommunityDetailPresenter;
import com.selrolor.presenter.community.CommunityDetailView;
import com.selrolor.resp.CommunityPostResp;
import com.selrolor.resp.SuccessResp;
import com.selrolor.resp.bean.PostBean;
import com.selrolor.ui.activity.community.CommunityDetailActivity;
import com.selrolor.ui.activity.community.ZoneDetailActivity;
import com.selrolor.ui.adapter.CommuniytDetailAdapter;
import com.selrolor.ui.base.BaseFragment;
import com.selrolor.utils.CommonToast;
import com.selrolor.widget.dialog.PicBrowerDialog;
import com.xiao.nicevideoplayer.NiceVideoPlayer;
import com.xiao.nicevideoplayer.NiceVideoPlayerManager;
import com.xiao.nicevideoplayer.TxVideoPlayerController;

import java.util.ArrayList;
import java.util.List;

/**
 * 俱乐部详情
 */

public class CommunityDetailFragment extends BaseFragment<CommunityDetailPresenter> implements CommunityDetailView, BaseQuickAdapter.RequestLoadMoreListener {

    @Bind(R.id.community_rv)
    RecyclerView communityRv;
    //视频播放器相关
    @Bind(R.id.nice_player)
    NiceVideoPlayer videoPlayer;
    @Bind(R.id.nice_playerlayout)
    FrameLayout nice_playerlayout;
    @Bind(R.id.refresh)
    SwipeRefreshLayout refreshLayout;
    @Bind(R.id.close_player)
    ImageView closePlayer;

    @Bind(R.id.no_data_bg)
    ImageView no_data_bgIv;
    @Bind(R.id.no_data_tv)
    TextView no_data_tv;
    /**
     * Besides the rows, the adapter holds the paging marker. Refresh paths set it to "" so that
     * the next request starts again from the first page.
     */
    private CommuniytDetailAdapter communiytDetailAdapter;
    private String communityId;
    /**
     * Picks the feed in getNetDate. Any value other than 0, 1 or 2 sends no request.
     */
    private int index;

    /**
     * Holds only the latest page received; each call to setLoadData overwrites it, so it never
     * builds up across pages.
     */
    private List<PostBean> listpostBean;
    /**
     * Page size sent with every feed request.
     */
    private int limit = 20;

    /**
     * The flag is static, so every instance shares it. It is true from itemVideoPlay until the
     * close button or onDestroy clears it.
     */
    public static boolean getPlayStatus() {
        return isplay;
    }

    private static boolean isplay;


    @Override
    protected CommunityDetailPresenter createPresenter() {
        return new CommunityDetailPresenter(this);
    }

    /**
     * The values go both into the fields and into the arguments Bundle. The Bundle survives when
     * the fragment is recreated, and getNetDate re-reads it before each request.
     */
    public static CommunityDetailFragment newInstance(String communityId, int index) {
        CommunityDetailFragment communityDetailFragment = new CommunityDetailFragment();
        communityDetailFragment.setItemData(communityId, index);
        Bundle args = new Bundle();
        args.putString("communityId", communityId);
        args.putInt("index", index);
        communityDetailFragment.setArguments(args);
        return communityDetailFragment;
    }

    private void setItemData(String communityId, int index) {
        this.index = index;
        this.communityId = communityId;
    }

    @Override
    protected void setupViews(LayoutInflater inflater) {
        setContentView(inflater, R.layout.fragment_communitydetail);
    }

    @Override
    protected void initView() {
        setNoTitle();
        // Clearing the marker restarts paging. Because the layout is refreshing when the reply
        // arrives, setLoadData replaces the rows instead of appending them.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                communiytDetailAdapter.setMarker("");
                getNetDate();
            }
        });
        communiytDetailAdapter = new CommuniytDetailAdapter();
        communityRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        communityRv.setAdapter(communiytDetailAdapter);
        // When the list nears its end, onLoadMoreRequested calls getNetDate with the marker stored
        // from the previous page.
        communiytDetailAdapter.setOnLoadMoreListener(this, communityRv);
        closePlayer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the overlay and releases both this player and the manager's current
                // player, then clears the shared flag.
                nice_playerlayout.setVisibility(View.GONE);
                videoPlayer.releasePlayer();
                NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
                isplay = false;
            }
        });
        //点击中逻辑处理
        communiytDetailAdapter.setOnItemclick(new CommuniytDetailAdapter.OnItemclick() {
            @Override
            public void itemClick(int position) {
                Intent intent = new Intent(getContext(), ZoneDetailActivity.class);
                intent.putExtra("postId", communiytDetailAdapter.getItem(position).getId());
                startActivity(intent);
            }

            @Override
            public void itemPicBrower(String picResource, int position) {
                PicBrowerDialog mPicbrower = PicBrowerDialog.instance();
                // The tapped URL is looked up among the post's image URLs. For example, with [a,
                // b, c] and b tapped, the position is 1. A URL that is not found gives -1, which
                // falls back to the first picture.
                int currentPos = getPicList(communiytDetailAdapter.getItem(position).getImgs()).indexOf(picResource);
                mPicbrower.setCurrentPos(currentPos == -1 ? 0 : currentPos);
                mPicbrower.setUrls(getPicList(communiytDetailAdapter.getItem(position).getImgs()));
                mPicbrower.show(getFragmentManager(), "phtoBrower");
            }

            @Override
            public void itemVideoPlay(String videourl) {
                // Each play builds a fresh controller, loads a fixed placeholder image into it,
                // and sets the URL up on the IJK player type.
                nice_playerlayout.setVisibility(View.VISIBLE);
                videoPlayer.setPlayerType(NiceVideoPlayer.TYPE_IJK);
                TxVideoPlayerController controller = new TxVideoPlayerController(getContext());
                controller.setBuyStatus(true);
                controller.setTitle("");
                Glide.with(getContext()).load(R.mipmap.defualt_course_audio).into(controller.imageView());
                videoPlayer.setController(controller);
                videoPlayer.setUp(videourl, null);
                isplay = true;
            }

            @Override
            public void postFavor(String postId, boolean cancel, int position) {
                mPresenter.postCommunityFavor(postId, cancel, position);
            }

            @Override
            public void operateMore(String postId, int position) {
                // Both labels start as the "set" wording. A flag equal to 1 means the post is
                // already highlighted or pinned, so that label switches to the "cancel" wording.
                String cannelheighLight = getString(R.string.set_essence);
                String cannelotice = getString(R.string.set_public);
                if (communiytDetailAdapter.getItem(position).getHighlight() == 1) {
                    cannelheighLight = getString(R.string.cannnel_essence);
                }
                if (communiytDetailAdapter.getItem(position).getNotice() == 1) {
                    cannelotice = getString(R.string.cannnel_public);
                }

                showPopView(postId, position, cannelheighLight, cannelotice);

            }
        });

        // Makes the first request as soon as the views are wired.
        getNetDate();
    }

    @Override
    protected void onNetRefresh(boolean isBtnClick) {
        // This path clears the marker like a swipe refresh does. The layout is not put into the
        // refreshing state here, though, so setLoadData takes its append branch.
        communiytDetailAdapter.setMarker("");
        getNetDate();
    }

    @Override
    protected boolean hasFailFrag() {
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases whatever player the global manager holds and resets the shared flag, so
        // getPlayStatus reports false once the fragment is gone.
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
        isplay = false;
    }

    /**
     * Maps each bean to its URL, keeping the order. An empty list gives an empty result.
     */
    public List<String> getPicList(List<PicSeleShowBean> beans) {
        List<String> urllist = new ArrayList<>();
        for (int i = 0; i < beans.size(); i++) {
            urllist.add(beans.get(i).getUrl());
        }

        return urllist;
    }

    private void getNetDate() {
        // Values from the arguments overwrite the fields, so a recreated fragment still requests
        // the right community and feed.
        Bundle args = getArguments();
        if (args != null) {
            setItemData(args.getString("communityId"), args.getInt("index"));
        }
        // A null marker is sent as "", meaning the first page.
        String marker = communiytDetailAdapter.getMarker();
        if (index == 0) {
            mPresenter.postCommunityDetail(communityId, marker == null ? "" : marker, limit);
        }
        if (index == 1) {
            mPresenter.postEssenceDynamic(communityId, marker == null ? "" : marker, limit);
        }
        if (index == 2) {
            mPresenter.postOwnerDynamic(communityId, marker == null ? "" : marker, limit);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // CommunityCode rebuilds the view and reloads the feed from the first page.
        if (requestCode == CommunityDetailActivity.CommunityCode) {
            initView();
        }
    }

    //更新值
    private void setLoadData(CommunityPostResp.ResultBean resultBean) {
        // setLoadData chooses its branch by refresh state. While refreshing, the page replaces all
        // rows and the spinner stops. Otherwise the page is appended and the load-more footer is
        // marked complete. The returned marker is stored for the next request, and hasMore false
        // ends loading more.
        listpostBean = resultBean.getList();
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
            communiytDetailAdapter.setNewData(resultBean.getList());
        } else {
            communiytDetailAdapter.addData(resultBean.getList());
            communiytDetailAdapter.loadMoreComplete();
        }
        communiytDetailAdapter.setMarker(resultBean.getMarker());
        if (!resultBean.isHasMore()) {
            communiytDetailAdapter.loadMoreEnd();
        } else {
            communiytDetailAdapter.setEnableLoadMore(true);
        }

        //空界面展示
        if (communiytDetailAdapter.getData().size() == 0) {
            no_data_bgIv.setVisibility(View.VISIBLE);
            no_data_tv.setVisibility(View.VISIBLE);
        } else {
            no_data_bgIv.setVisibility(View.GONE);
            no_data_tv.setVisibility(View.GONE);
        }
    }

    /**
     * first and second are the labels shown in the dialog. The chosen action runs through the
     * presenter, and the dialog is dismissed right after the request is sent.
     */
    private void showPopView(final String postId, final int position, String first, final String second) {
        final MoreOperateFragment moreOperateFragment = MoreOperateFragment.instance(first, second);
        moreOperateFragment.setIOnComfirmClickListener(new MoreOperateFragment.IOnClickListener() {
            @Override
            public void OnSetEssence() {
                // The post's flag is read when the user taps. A value of 1 becomes true, so the
                // request cancels the highlight; any other value sets it.
                mPresenter.posthighlight(postId, communiytDetailAdapter.getItem(position).getHighlight() == 1 ? true : false, position);
                moreOperateFragment.dismiss();
            }

            @Override
            public void OnSetpublic() {
                mPresenter.postnotice(postId, communiytDetailAdapter.getItem(position).getNotice() == 1 ? true : false, position);
                moreOperateFragment.dismiss();
            }

            @Override
            public void OnDelete() {
                // On success, onRemovePost rebuilds the list from the first page through initView.
                mPresenter.postRemovePost(postId);
                moreOperateFragment.dismiss();
            }
        });
        moreOperateFragment.show(getFragmentManager(), "moreoperate");
    }

    @Override
    public void onLatest_posts(CommunityPostResp communityPostResp) {
        setLoadData(communityPostResp.getResult());
    }

    @Override
    public void onOwnerDynamic(CommunityPostResp communityPostResp) {
        setLoadData(communityPostResp.getResult());
    }

    @Override
    public void onEssenceDynamic(CommunityPostResp communityPostResp) {
        setLoadData(communityPostResp.getResult());
    }

    @Override
    public void onFavorSuccess(SuccessResp successResp, boolean cannel, int position) {
        // Passes cancel and position straight to the adapter without reading successResp.
        communiytDetailAdapter.updatePostFavor(cannel, position);
    }

    @Override
    public void onhighlight(SuccessResp successResp, boolean cannel, int position) {
        // Only the literal result "success" counts. Any other result shows no toast and leaves the
        // row unchanged.
        if ("success".equals(successResp.getResult())) {
            if (cannel) {
                CommonToast.showToast(getString(R.string.canneling_essence));
            } else {
                CommonToast.showToast(getString(R.string.setting_essence));
            }
            communiytDetailAdapter.updatehighlight(cannel, position);
        }
    }

    @Override
    public void onnotice(SuccessResp successResp, boolean cannel, int position) {
        if ("success".equals(successResp.getResult())) {
            if (cannel) {
                CommonToast.showToast(getString(R.string.canneling_public));
            } else {
                CommonToast.showToast(getString(R.string.setting_public));
            }
            communiytDetailAdapter.updatenotice(cannel, position);
        }
    }

    @Override
    public void onRemovePost(SuccessResp successResp) {
        // On "success", initView creates a new adapter, rewires the listeners and requests the
        // feed again.
        if ("success".equals(successResp.getResult())) {
            CommonToast.showToast(getString(R.string.delete_success));
            initView();
        }
    }

    @Override
    public void onLoadMoreRequested() {
        getNetDate();
    }
}
