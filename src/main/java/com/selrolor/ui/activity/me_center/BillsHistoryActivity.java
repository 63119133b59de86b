/*
 * Pages through the user's quota transaction records, using a marker returned by the server as a
 * cursor. setupViews and each load-more request fetch the page after the current marker. A swipe
 * refresh clears the marker first. onBillsHistory replaces the list when the refresh spinner is
 * showing and appends otherwise. It then stores the next marker, turns load-more on or off, and
 * shows the empty-state text when no rows exist.
 */
package com.selrolor.ui.activity.me_center;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.selrolor.R;
import com.selrolor.presenter.me_center.BIllsHistoryView;
import com.selrolor.presenter.me_center.BillsHistoryPresenter;
import com.selrolor.resp.BillsHistoryResp;
import com.selrolor.ui.adapter.BillsHistoryAdapter;
import com.selrolor.ui.base.BaseActivity;

/**
 * 额度流水记录...
 */
public class BillsHistoryActivity extends BaseActivity<BillsHistoryPresenter> implements BIllsHistoryView {

    @Bind(R.id.rv)
    RecyclerView rv;
    @Bind(R.id.swip)
    SwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.no_data_tv)
    TextView noDataTv;
    private BillsHistoryAdapter adapter;

    //下一页使用...
    private String marker = "";
    /**
     * Page size sent with every request; it never changes.
     */
    private int limit =10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_rv);
    }

    @Override
    protected BillsHistoryPresenter createPresenter() {
        return new BillsHistoryPresenter(this);
    }

    @Override
    protected void setupViews() {
        setTitle(getString(R.string.transaction_record));

        initRvView();
        getNetData();

    }

    @Override
    protected void onNetRefresh(boolean isBtnClick) {
        getNetData();
    }

    /**
     * showLoading here is paired with dismissLoading at the end of onBillsHistory.
     */
    private void getNetData(){
        showLoading();
        mPresenter.postUserFinaceBills(marker,limit, "google");
    }

    // 初始化 RecyclerView View
    private void initRvView() {

        rv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BillsHistoryAdapter();

        rv.setAdapter(adapter);

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getNetData();
            }
        }, rv);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing the marker restarts paging from the start value. Because the spinner is
                // active, onBillsHistory then replaces the rows instead of appending them.
                marker = "";
                getNetData();
            }
        });


    }

    // 默认刷新...
    @Override
    public void onBillsHistory(BillsHistoryResp success) {

        // The first load from setupViews is not a refresh, so its rows are appended to the
        // still-empty adapter.
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
            adapter.setNewData(success.getResult().getList());
        } else {
            adapter.addData(success.getResult().getList());
        }

        marker = success.getResult().getMarker();
        // A null marker from the server is stored as "", so the next request never passes null.
        marker = marker == null ? "" : marker;

        judHasMore(success.getResult().isHasMore());

        // The empty-state text depends on the adapter's total row count after the merge, not on
        // the size of this page.
        noDataTv.setVisibility(adapter.getData().size() == 0 ? View.VISIBLE : View.GONE);
        dismissLoading();
    }

    //判断是否可以再拉
    private void judHasMore(boolean hasMore){
        // When there are no more pages, loadMoreEnd stops further load-more callbacks. Otherwise
        // the current load is marked complete and load-more is re-enabled for the next scroll.
        if(!hasMore){
            adapter.loadMoreEnd();
        }else{
            adapter.loadMoreComplete();
            adapter.setEnableLoadMore(true);
        }
    }

}
