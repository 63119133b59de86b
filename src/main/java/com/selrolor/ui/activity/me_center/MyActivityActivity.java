/*
 * Shows a paged list of the user's activity tickets, with pull-to-refresh and load-more.
 * setupViews wires the RecyclerView and adapter, then asks the presenter for the first page, and
 * the presenter answers through onSuccess. The marker field carries the paging cursor between
 * requests. An empty marker starts from the top, and each response replaces it with the marker it
 * returns. Whether onSuccess replaces or appends rows depends on whether the swipe spinner is
 * showing.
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
import com.selrolor.presenter.me_center.MyActivityPresenter;
import com.selrolor.presenter.me_center.MyActivityView;
import com.selrolor.resp.MyActivityResp;
import com.selrolor.ui.adapter.MyActivityAdapter;
import com.selrolor.ui.base.BaseActivity;
import com.selrolor.widget.dialog.ShowDeCodeDialog;

public class MyActivityActivity extends BaseActivity<MyActivityPresenter> implements MyActivityView, BaseQuickAdapter.RequestLoadMoreListener {
    @Bind(R.id.swip)
    SwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.rv)
    RecyclerView rv;
    @Bind(R.id.no_data_tv)
    TextView noDataTv;
    private MyActivityAdapter mAdapter;
    /**
     * Paging cursor sent with every request; setting it to empty restarts from the first page.
     */
    private String marker = "";
    /**
     * Page size passed to the presenter on every request.
     */
    private int limit = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_rv);
    }

    @Override
    protected MyActivityPresenter createPresenter() {
        return new MyActivityPresenter(this);
    }

    @Override
    protected void setupViews() {
        setTitle(getString(R.string.my_activity));
        initRv();
        getNetData();
    }

    @Override
    protected void onNetRefresh(boolean isBtnClick) {
        getNetData();
    }

    private void initRv() {
        rv.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new MyActivityAdapter();
        rv.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(this, rv);
        // Tapping a row hands its url to a new ShowDeCodeDialog, shown through the support
        // fragment manager under a fixed tag.
        mAdapter.setmListener(new MyActivityAdapter.IOnMeQuesListener() {
            @Override
            public void OnClick(String url) {
                ShowDeCodeDialog showDeCodeDialog = new ShowDeCodeDialog();
                showDeCodeDialog.setUrl(url);
                showDeCodeDialog.show(getSupportFragmentManager(), "deCodeDialog");
            }
        });
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clear the cursor first so the reply is the first page. onSuccess then replaces
                // the list because the spinner is still showing.
                marker = "";
                getNetData();
            }
        });
    }

    private void getNetData() {
        mPresenter.postActivityTickets(marker, limit);
    }

    @Override
    public void onSuccess(MyActivityResp resp) {
        // A running refresh means this reply is a new first page, so the spinner stops and the
        // data is replaced. The first load and load-more both append instead. For example, a
        // second page of 10 after 10 rows gives 20.
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
            mAdapter.setNewData(resp.getResult().getList());
        } else {
            mAdapter.addData(resp.getResult().getList());
        }
        marker = resp.getResult().getMarker();
        // A null marker from the response is stored as empty, so the next request starts from the
        // top.
        marker = marker == null ? "" : marker;
        judgeLoadMore(resp.getResult().isHasMore(), mAdapter);
    }
    /**
     * With no more data the adapter shows its end state. Otherwise it finishes the current load
     * and keeps load-more enabled. The empty text is visible only when the adapter holds zero rows
     * after this page.
     */
    private void judgeLoadMore(boolean flag, BaseQuickAdapter mAdapter) {
        if (!flag) {
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.loadMoreComplete();
            mAdapter.setEnableLoadMore(true);
        }
        noDataTv.setVisibility(mAdapter.getData().size() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onLoadMoreRequested() {
        getNetData();
    }
}
