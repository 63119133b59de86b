/*
 * Shows one ranking of a live room, chosen by the type argument: "gift" loads the reward rank into
 * LiveRewardContributionAdapter, and any other value loads the share rank into
 * LiveShareContributionAdapter. Pages are fetched limit items at a time and chained by marker;
 * getNetData clears marker to get a fresh first page, while load-more reuses the marker kept from
 * the last response. Each response handler replaces or appends depending on whether marker is
 * still empty, then stores the next marker and tells the adapter whether more pages remain.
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
import android.widget.TextView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.selrolor.R;
import com.selrolor.presenter.live.LiveContriRankPresenter;
import com.selrolor.presenter.traier.LiveContriRankView;
import com.selrolor.resp.GiftRankBean;
import com.selrolor.resp.LiveRewardRankResp;
import com.selrolor.resp.LiveShareRankResp;
import com.selrolor.ui.adapter.LiveRewardContributionAdapter;
import com.selrolor.ui.adapter.LiveShareContributionAdapter;
import com.selrolor.ui.base.BaseFragment;

import java.util.List;

public class LiveContributionFragment extends BaseFragment<LiveContriRankPresenter> implements LiveContriRankView, BaseQuickAdapter.RequestLoadMoreListener {

    @Bind(R.id.no_data_tv)
    TextView noDataTv;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.srl_refresh)
    SwipeRefreshLayout srlRefresh;
    /**
     * Page size sent with each request, and the threshold for detecting the last page.
     */
    private int limit = 10;
    /**
     * Cursor for the next page; while it is empty, the next response is treated as a first page.
     */
    private String marker = "";
    private LinearLayoutManager mLinearLayoutManager;
    private String mLiveId;
    private String mType;
    private String bundleId="";
    /**
     * initView creates only the adapter that matches mType; the other stays null.
     */
    private LiveRewardContributionAdapter liveRewardContributionAdapter;
    private LiveShareContributionAdapter liveShareContributionAdapter;
    public static LiveContributionFragment getInstance(String type,String liveId ,String bundleId) {
        LiveContributionFragment liveContributionFragment = new LiveContributionFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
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
        // mType must be non-null, since initView, onRefresh and getLiveRank call equals on it.
        mType = bundle.getString("type");
        mLiveId = bundle.getString("liveId");
        bundleId=bundle.getString("bundleId");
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
                BaseQuickAdapter adapter = mType.equals("gift") ? liveRewardContributionAdapter : liveShareContributionAdapter;
                // A swipe is ignored while a further page is loading, because resetting marker
                // then would make that page's response replace the list.
                if (adapter.isLoading()) {
                    srlRefresh.setRefreshing(false);
                    return;
                }
                getNetData();
            }
        });
        mLinearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(mLinearLayoutManager);
        if(mType.equals("gift")){
            liveRewardContributionAdapter = new LiveRewardContributionAdapter();
            recyclerView.setAdapter(liveRewardContributionAdapter);
            liveRewardContributionAdapter.setOnLoadMoreListener(this, recyclerView);
        }else{
            liveShareContributionAdapter = new LiveShareContributionAdapter();
            recyclerView.setAdapter(liveShareContributionAdapter);
            liveShareContributionAdapter.setOnLoadMoreListener(this, recyclerView);
        }
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        getNetData();
    }



    private void getNetData() {
        // Clearing marker makes the response handler replace the list instead of appending to it.
        marker="";
        getLiveRank();
    }

    public  void getLiveRank(){
        if(mType.equals("gift")){
            mPresenter.getLiveRewardRank(mLiveId, marker, limit, bundleId);
        }else{
            mPresenter.getLiveShareRank(mLiveId,marker,limit,bundleId);
        }
    }
    @Override
    public void onLoadMoreRequested() {
        getLiveRank();
    }

    @Override
    public void onLiveRewardRankResponse(LiveRewardRankResp model) {
        List<GiftRankBean> list= model.getResult().getList();
        // An empty marker means a first page: stop the refresh spinner and replace the data.
        // Otherwise, append and end the load-more state.
        if(TextUtils.isEmpty(marker)){
            srlRefresh.setRefreshing(false);
            liveRewardContributionAdapter.setNewData(list);
        }else{
            liveRewardContributionAdapter.addData(list);
            liveRewardContributionAdapter.loadMoreComplete();
        }
        marker=model.getResult().getMarker();
        // A page shorter than limit is taken as the last one: with limit 10, a page of 7 items
        // calls loadMoreEnd, while exactly 10 keeps load-more enabled.
        if (list.size() < limit) {
            liveRewardContributionAdapter.loadMoreEnd();
        } else {
            liveRewardContributionAdapter.setEnableLoadMore(true);
        }
        // The empty-state text shows only when the adapter holds no items after this page.
        noDataTv.setVisibility(liveRewardContributionAdapter.getData().size() != 0 ? View.GONE : View.VISIBLE);

    }

    @Override
    public void onLiveShareRankResponse(LiveShareRankResp model) {
        List<LiveShareRankResp.ResultBean.ListBean> list= model.getResult().getList();
        // Applies the same first-page versus next-page rule as onLiveRewardRankResponse, here to
        // the share adapter.
        if(TextUtils.isEmpty(marker)){
            srlRefresh.setRefreshing(false);
            liveShareContributionAdapter.setNewData(list);
        }else{
            liveShareContributionAdapter.addData(list);
            liveShareContributionAdapter.loadMoreComplete();
        }
        marker=model.getResult().getMarker();
        if (list.size() < limit) {
            liveShareContributionAdapter.loadMoreEnd();
        } else {
            liveShareContributionAdapter.setEnableLoadMore(true);
        }
        noDataTv.setVisibility(liveShareContributionAdapter.getData().size() != 0 ? View.GONE : View.VISIBLE);

    }
}
