/*
 * Shows a paged list of one channel's contents, with pull-to-refresh and load-more on scroll. The
 * channel id and title come from the launching intent. The presenter fetches a page keyed by
 * marker and limit and answers through onCourseList, which replaces or appends the list and stores
 * the next marker. Refresh clears the marker first, while load-more reuses the stored one.
 */
package com.selrolor.ui.activity.channel;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selrolor.R;
import com.selrolor.presenter.channel.ChannelListPresenter;
import com.selrolor.presenter.channel.ChannelListView;
import com.selrolor.resp.ChannelListResp;
import com.selrolor.ui.adapter.course_list.ChannelAdapter;
import com.selrolor.ui.base.BaseActivity;

/**
 * 频道列表
 */
public class ChannelListActivity extends BaseActivity<ChannelListPresenter> implements ChannelListView, BaseQuickAdapter.RequestLoadMoreListener {

    @Bind(R.id.rv)
    RecyclerView rv;

    @Bind(R.id.no_data_tv)
    TextView noDataTv;

    @Bind(R.id.swip)
    SwipeRefreshLayout swipeRefreshLayout;

    private ChannelAdapter adapter;

    /**
     * Paging cursor sent with each request; empty means start from the first page, and each
     * response replaces it.
     */
    private String marker = "";

    private int limit = 10;

    private String channelId = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_rv);
    }

    @Override
    protected ChannelListPresenter createPresenter() {
        return new ChannelListPresenter(this);
    }

    @Override
    protected void setupViews() {

        channelId = getIntent().getStringExtra("channelId");

        initRvView();

        getNetData();

        setTitle(getIntent().getStringExtra("title"));
    }


    /**
     * 重新请求数据
     */
    @Override
    public void onNetRefresh(boolean isBtnClick) {
        getNetData();
    }

    /**
     * 获取网络数据
     */
    private void getNetData() {

        // With no channel id, no request is made and only the empty-state text is shown.
        if (TextUtils.isEmpty(channelId)) {
            noDataTv.setVisibility(View.VISIBLE);
        } else {
            showLoading();
            mPresenter.postChannelContents(channelId == null ? "" : channelId, marker, limit);
        }
    }

    /**
     * 初始化列表及下拉刷新
     */
    private void initRvView() {

        rv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ChannelAdapter();
        rv.setAdapter(adapter);
        adapter.setOnLoadMoreListener(this,rv);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing the marker makes the next request start from the first page, so
                // onCourseList replaces the list.
                marker = "";
                getNetData();
            }
        });
    }


    @Override
    public void onCourseList(ChannelListResp resp) {
        dismissLoading();

        // A response that arrives while the refresh spinner shows replaces the list, and any other
        // response, including the first load, is appended. For example, the first load with marker
        // "" gets items 1-10 and marker m1; scrolling to the end then requests with m1 and appends
        // items 11-20.
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
            adapter.setNewData(resp.getResult().getList());
        } else {
            adapter.addData(resp.getResult().getList());
        }

        marker = resp.getResult().getMarker();
        // A null marker is stored as empty so later requests never send null.
        marker = marker == null ? "" : marker;

        judgeHasMore(resp.getResult().isHasMore(), adapter);
        noDataTv.setVisibility(adapter.getData().size() == 0 ? View.VISIBLE : View.GONE);
    }

    private void judgeHasMore(boolean hasMore, BaseQuickAdapter adapter) {
        // loadMoreEnd stops further load-more calls; otherwise load-more is re-enabled and marked
        // done so the next scroll to the end can fire again.
        if (!hasMore) {
            adapter.loadMoreEnd();
        }else {
            adapter.setEnableLoadMore(true);
            adapter.loadMoreComplete();
        }
    }



    @Override
    public void onLoadMoreRequested() {
        getNetData();
    }

}
