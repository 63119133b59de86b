/*
 * Shows a paged ranking list for one live session beneath a header that lets the current user
 * share the course. The live and bundle ids arrive as fragment arguments set by getInstance.
 * initView wires the list, swipe refresh and load-more, adds the header and requests the first
 * page. Paging runs on marker: getNetData clears it for a fresh first page, each response stores
 * the next cursor, and load-more requests ten items from the stored one. Responses replace the
 * list after a swipe refresh and are appended otherwise.
 */
package com.selrolor.ui.activity.live_package;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.makeramen.roundedimageview.RoundedImageView;
import com.selrolor.R;
import com.selrolor.bean.net.UserSessionBean;
import com.selrolor.presenter.live.LiveContriRankPresenter;
import com.selrolor.presenter.traier.LiveContriRankView;
import com.selrolor.resp.LiveRewardRankResp;
import com.selrolor.resp.LiveShareRankResp;
import com.selrolor.share.ShowShareDialog;
import com.selrolor.type.ShareType;
import com.selrolor.ui.adapter.LiveVisitShareAdapter;
import com.selrolor.ui.base.BaseFragment;
import com.selrolor.utils.UserInforUtils;

import java.util.List;

public class LiveShareContriFragment extends BaseFragment<LiveContriRankPresenter> implements LiveContriRankView, BaseQuickAdapter.RequestLoadMoreListener {
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.srl_refresh)
    SwipeRefreshLayout srlRefresh;
    private LinearLayoutManager mLinearLayoutManager;
    private String mLiveId;
    /**
     * Page size sent with every rank request.
     */
    private int limit = 10;
    private String bundleId;
    private LiveVisitShareAdapter shareAdapter;
    /**
     * Paging cursor taken from the last response; empty means start from the first page, and a
     * null cursor from the server is turned into empty.
     */
    private String marker = "";

    /**
     * Fragments must be made through this factory, since onCreate reads both ids from the
     * arguments it sets.
     */
    public static LiveShareContriFragment getInstance(String liveId, String bundleId) {
        LiveShareContriFragment liveContributionFragment = new LiveShareContriFragment();
        Bundle bundle = new Bundle();
        bundle.putString("liveId", liveId);
        bundle.putString("bundleId", bundleId);
        liveContributionFragment.setArguments(bundle);
        return liveContributionFragment;
    }

    @Override
    protected void onNetRefresh(boolean isBtnClick) {
        getNetData();
    }

    @Override
    protected boolean hasFailFrag() {
        return true;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        mLiveId = bundle.getString("liveId");
        bundleId = bundle.getString("bundleId");
    }

    @Override
    protected LiveContriRankPresenter createPresenter() {
        return new LiveContriRankPresenter(this);
    }

    @Override
    protected void setupViews(LayoutInflater inflater) {
        setContentView(inflater, R.layout.fragment_live_contribution);
        setNoTitle();
    }

    @Override
    protected void initView() {
        srlRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getNetData();
            }
        });
        mLinearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(mLinearLayoutManager);
        shareAdapter = new LiveVisitShareAdapter();

        recyclerView.setAdapter(shareAdapter);
        // Lets the adapter call onLoadMoreRequested when the list is scrolled to its end.
        shareAdapter.setOnLoadMoreListener(this, recyclerView);
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });

        // Must run after shareAdapter is created, because the header is added to that adapter.
        initHeaderView();
        // The initial load is not a swipe refresh, so its response takes the append path into the
        // still-empty adapter.
        getNetData();
    }

    private void getNetData() {

        // Clearing the marker makes the next request fetch the first page; both the initial load
        // and swipe refresh go through here.
        marker = "";
        getLiveRank();
    }

    private void initHeaderView() {
        View view = View.inflate(getActivity(), R.layout.item_live_share_intro, null);
        // The header shows the logged-in user's nickname and avatar from the stored session, with
        // the default avatar when the URL is empty.
        UserSessionBean userBean = UserInforUtils.getUserSession();
        TextView nameTv = view.findViewById(R.id.name_tv);
        TextView introTv = view.findViewById(R.id.intro_tv);
        Button invistBtn = view.findViewById(R.id.invisit_btn);
        RoundedImageView avater = view.findViewById(R.id.avater_iv);
        nameTv.setText(userBean.getNick());

        introTv.setText(getResources().getString(R.string.value_share_course));
        String avatar = userBean.getAvatar();
        Glide.with(getActivity()).load(TextUtils.isEmpty(avatar) ? R.mipmap.default_avatar : avatar)
                .into(avater);
        invistBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowShareDialog showShareDialog=new ShowShareDialog();
                showShareDialog.show(getActivity().getSupportFragmentManager(),getActivity(),mLiveId, ShareType.COURSE);

            }
        });
        shareAdapter.addHeaderView(view);
    }

    public void getLiveRank() {
        // Requests the page after marker; the first page and load-more both call this, so marker
        // alone decides which page comes back.
        mPresenter.getLiveShareRank(mLiveId, marker, limit, bundleId);
    }

    @Override
    public void onLoadMoreRequested() {
        getLiveRank();
    }

    @Override
    public void onLiveRewardRankResponse(LiveRewardRankResp model) {

    }

    @Override
    public void onLiveShareRankResponse(LiveShareRankResp model) {
        List<LiveShareRankResp.ResultBean.ListBean> list = model.getResult().getList();
        // A visible refresh spinner means this answers a swipe refresh, so the list is replaced;
        // otherwise it is the initial load or a load-more page and is appended.
        if (srlRefresh.isRefreshing()) {
            srlRefresh.setRefreshing(false);
            shareAdapter.setNewData(list);
        } else {
            shareAdapter.addData(list);
            shareAdapter.loadMoreComplete();
        }
        // The cursor is stored here so the next load-more continues after this page.
        marker = model.getResult().getMarker();
        marker = marker == null ? "" : marker;
        //没有更多数据时结束加载
        if (!model.getResult().isHasMore()) {
            shareAdapter.loadMoreEnd();
        } else {
            shareAdapter.loadMoreComplete();  // 照常加载
            shareAdapter.setEnableLoadMore(true);
        }
    }

}
