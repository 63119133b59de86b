/*
 * Shows one of two paged lists of DonateBean items, chosen by the "pos" argument, and opens
 * PresentDetailActivity for a tapped item. Each page is requested through the presenter with
 * getData(pos, marker, limit), and the result comes back in onPresent. marker is a paging cursor:
 * it is reset to "" for the first page and then replaced by the marker each response carries.
 * Whether the refresh spinner is showing decides whether a result replaces the list or is appended
 * to it.
 */
package com.selrolor.ui.fragment.me_center;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.selrolor.R;
import com.selrolor.presenter.me_center.DonateFragmentPresenter;
import com.selrolor.presenter.me_center.PresentView;
import com.selrolor.resp.DonateBean;
import com.selrolor.resp.DonateResp;
import com.selrolor.resp.bean.ui.TrainerIdBean;
import com.selrolor.type.TypeId;
import com.selrolor.ui.activity.present.PresentDetailActivity;
import com.selrolor.ui.adapter.UnDonateAdapter;
import com.selrolor.ui.base.BaseFragment;

public class DonateFragment extends BaseFragment<DonateFragmentPresenter> implements
        PresentView, BaseQuickAdapter.RequestLoadMoreListener{
    @Bind(R.id.rv_common_fragment)
    RecyclerView mRvCommonFragment;
    @Bind(R.id.refresh_sfl)
    SwipeRefreshLayout refreshLayout;
    @Bind(R.id.no_data_tv)
    TextView noDataTv;
    /**
     * 0 selects the list backed by unDonateAdapter and 1 the one backed by donateAdapter; any
     * other value creates no adapter.
     */
    private int mPos;
    private UnDonateAdapter donateAdapter;
    /**
     * Cursor sent with each request; "" asks for the first page.
     */
    private String marker = "";
    /**
     * Page size sent with every request.
     */
    private int limit = 10;
    private UnDonateAdapter unDonateAdapter;
    private LinearLayoutManager mManager;
    private View mView;

    @Override
    protected DonateFragmentPresenter createPresenter() {
        return new DonateFragmentPresenter(this);
    }

    /**
     * Stores pos in the arguments, where setupViews reads it back, so the value survives fragment
     * recreation.
     */
    public static DonateFragment newInstance(int pos) {
        DonateFragment fragment = new DonateFragment();
        final Bundle bundle = new Bundle();
        bundle.putInt("pos", pos);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onNetRefresh(boolean isBtnClick) {
        // Turning the spinner on matters beyond looks: onPresent checks isRefreshing to replace
        // the list rather than append to it.
        marker = "";
        refreshLayout.setRefreshing(true);
        refreshData();
    }


    @Override
    protected boolean hasFailFrag() {
        return true;
    }

    @Override
    protected void setupViews(LayoutInflater inflater) {
        mPos = getArguments().getInt("pos");
        setContentView(inflater, R.layout.fragment_donate);
    }

    @Override
    protected void initView() {
        setNoTitle();
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The swipe gesture already shows the spinner, so only the cursor needs resetting
                // here.
                marker = "";
                refreshData();
            }
        });
        mManager = new LinearLayoutManager(getActivity());
        mRvCommonFragment.setLayoutManager(mManager);
                // Runs after the layout manager is set, so the chosen adapter attaches to a ready
                // RecyclerView.
                switch (mPos) {
                    case 0:
                        unDonateView();
                        break;
                    case 1:
                        donateView();
                        break;
                }
        }

    private void refreshData() {
        // Shared by both refresh paths and load-more; which page comes back depends only on the
        // current marker.
        mPresenter.getData(mPos, marker, limit);
    }

    private void donateView() {
        donateAdapter = new UnDonateAdapter();
        mRvCommonFragment.setAdapter(donateAdapter);
        // Registers this fragment, so scrolling to the list end calls onLoadMoreRequested.
        donateAdapter.setOnLoadMoreListener(this, mRvCommonFragment);
        initDonateList();
        donateAdapter.setIOnItemClickListener(new UnDonateAdapter.IOnItemClickListener() {
            @Override
            public void IOnDonate(int pos) {
                final Gson gson = new Gson();
                TrainerIdBean trainerIdBean = new TrainerIdBean();
                Intent it = new Intent(getActivity(), PresentDetailActivity.class);
                // Only the tapped item's id is passed on, wrapped in a TrainerIdBean.
                trainerIdBean.setId(((DonateBean) donateAdapter.getItem(pos)).getId());
                Bundle bundle = new Bundle();
                // The detail screen receives the id as JSON under the key
                // TypeId.DATA.getContent().
                bundle.putString(TypeId.DATA.getContent(), gson.toJson(trainerIdBean));
                it.putExtras(bundle);
                it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(it);

            }
        });
    }

    private void unDonateView() {
        unDonateAdapter = new UnDonateAdapter();
        mRvCommonFragment.setAdapter(unDonateAdapter);
        unDonateAdapter.setOnLoadMoreListener(this, mRvCommonFragment);
        unDonateAdapter.setIOnItemClickListener(new UnDonateAdapter.IOnItemClickListener() {
            @Override
            public void IOnDonate(int pos) {
                final Gson gson = new Gson();
                TrainerIdBean trainerIdBean = new TrainerIdBean();
                Intent it = new Intent(getActivity(), PresentDetailActivity.class);
                trainerIdBean.setId(((DonateBean) unDonateAdapter.getItem(pos)).getId());
                Bundle bundle = new Bundle();
                bundle.putString(TypeId.DATA.getContent(), gson.toJson(trainerIdBean));
                it.putExtras(bundle);
                it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(it);

            }
        });
        initUnDonateList();

    }

    private void initUnDonateList() {
        mPresenter.getData(mPos, marker, limit);

    }

    private void initDonateList() {
        mPresenter.getData(mPos, marker, limit);
    }

    /**
     * With no more pages, loadMoreEnd stops further load-more calls. Otherwise the current load is
     * marked complete and load-more is re-enabled for the next page.
     */
    private void judgeLoadMore(boolean isHasMore, BaseQuickAdapter baseAdapter) {
        if (!isHasMore) {
            baseAdapter.loadMoreEnd();
        } else {
            baseAdapter.loadMoreComplete();
            baseAdapter.setEnableLoadMore(true);
        }
    }

    @Override
    public void onLoadMoreRequested() {

        // No marker reset here, so the request continues from the cursor of the last response.
        refreshData();
    }

    @Override
    public void onPresent(DonateResp result) {
        loadNormalView();
        if (mPos == 0) {
            // Example: a pull to refresh sends marker "" with the spinner on, so setNewData
            // replaces the list; a load-more arrives with the spinner off, so addData appends to
            // it.
            if (refreshLayout.isRefreshing()) {
                refreshLayout.setRefreshing(false);
                unDonateAdapter.setNewData(result.getResult().getList());
            } else {
                unDonateAdapter.addData(result.getResult().getList());
            }
            // Saved so that the next load-more continues after this page.
            marker = result.getResult().getMarker();
            judgeLoadMore(result.getResult().isHasMore(), unDonateAdapter);
            // The empty-state text shows only when the adapter holds zero items after this update.
            noDataTv.setVisibility(unDonateAdapter.getData().size() != 0 ? View.GONE : View.VISIBLE);
        } else {

            if (refreshLayout.isRefreshing()) {
                refreshLayout.setRefreshing(false);
                donateAdapter.setNewData(result.getResult().getList());
            } else {
                donateAdapter.addData(result.getResult().getList());
            }
            // Same cursor handling as the first list, applied to donateAdapter.
            marker = result.getResult().getMarker();
            judgeLoadMore(result.getResult().isHasMore(), donateAdapter);
            noDataTv.setVisibility(donateAdapter.getData().size() != 0 ? View.GONE : View.VISIBLE);
        }
    }


}
