/*
 * Shows the user's finance page: a header with balance, today's income and total income, above a
 * paged list of bills. initView builds the list and header. getNetData then asks
 * MyProfitsPresenter for both the overall figures and a page of bills by marker. onFianceOverall
 * fills the header, and onFinaceList replaces or appends bills, stores the next cursor and sets
 * the load-more and empty states.
 */
package com.selrolor.ui.fragment.me_center;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selrolor.R;
import com.selrolor.presenter.me_center.MyProfitsPresenter;
import com.selrolor.presenter.me_center.MyProfitsView;
import com.selrolor.resp.BalanceOverAllResp;
import com.selrolor.resp.FananceBillsResp;
import com.selrolor.ui.adapter.MyProfitsAdapter;
import com.selrolor.ui.base.BaseFragment;
import com.selrolor.utils.DoubleUtils;

public class MyAccountFragment extends BaseFragment<MyProfitsPresenter> implements MyProfitsView, BaseQuickAdapter.RequestLoadMoreListener {

    @Bind(R.id.swip_refresh)
    SwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.rv)
    RecyclerView rv;
    @Bind(R.id.no_data_tv)
    TextView noDataTv;
    /**
     * Paging cursor, where empty asks for the first bills page. onFinaceList maps a null reply
     * cursor to empty.
     */
    private String marker = "";
    private MyProfitsAdapter mAdapter;
    private int limit = 10;
    /**
     * Header views that onFianceOverall fills. They exist only after addHeaderView has run inside
     * initRv.
     */
    private TextView withDrawTv;
    private TextView todayAmountTv;
    private TextView totalAmountTv;

    @Override
    protected MyProfitsPresenter createPresenter() {
        return new MyProfitsPresenter(this);
    }

    public static MyAccountFragment newInstance() {
        MyAccountFragment fragment = new MyAccountFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onNetRefresh(boolean isBtnClick) {
        // Clears the cursor and the rows so the reply appends onto an empty list. The header stays
        // because it is not part of the data.
        marker = "";
        mAdapter.setNewData(null);
        getNetData();
    }

    @Override
    protected boolean hasFailFrag() {
        return true;
    }

    @Override
    protected void setupViews(LayoutInflater inflater) {
        setContentView(inflater, R.layout.fragment_common_re_rv);
    }

    @Override
    protected void initView() {
        setNoTitle();
        initRv();
        getNetData();
    }


    private void initRv() {
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new MyProfitsAdapter();
        rv.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(this, rv);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                marker = "";
                getNetData();
            }
        });
        addHeaderView();
    }

    private void addHeaderView() {
        // Inflated with a null parent, then added through the adapter, so the header scrolls with
        // the list above every bill row.
        View headerView = View.inflate(getActivity(), R.layout.item_finance_header, null);
        withDrawTv = headerView.findViewById(R.id.with_draw_tv);
        todayAmountTv = headerView.findViewById(R.id.today_amount_tv);
        totalAmountTv = headerView.findViewById(R.id.total_amount_tv);
        mAdapter.addHeaderView(headerView);
    }

    /**
     * Load-more also requests the overall figures again, so the header is refreshed with every
     * page.
     */
    private void getNetData() {
        showLoading();
        mPresenter.postUserStoreCredit();
        mPresenter.postUserFinanceBills(marker, limit);
    }

    /**
     * When there are no more pages, loadMoreEnd stops further calls. Otherwise the finished load
     * is closed and load-more is re-enabled for the next page.
     */
    private void judgeLoadMore(boolean hasMore, BaseQuickAdapter baseAdapter) {
        if (!hasMore) {
            baseAdapter.loadMoreEnd();
        } else {
            baseAdapter.loadMoreComplete();
            baseAdapter.setEnableLoadMore(true);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        getNetData();
    }

    @Override
    public void onFinaceList(FananceBillsResp fananceBillsResp) {
        // isRefreshing is checked before it is turned off, to tell a pull-to-refresh reply, which
        // replaces rows, apart from a page to append.
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
            mAdapter.setNewData(fananceBillsResp.getResult().getList());
        } else {
            mAdapter.addData(fananceBillsResp.getResult().getList());
        }
        marker = fananceBillsResp.getResult().getMarker();
        marker = (marker == null ? "" : marker);
        judgeLoadMore(fananceBillsResp.getResult().isHasMore(), mAdapter);
        dismissLoading();
        // getData counts bills only, not the header, so the hint shows under the header when there
        // are no bills.
        noDataTv.setVisibility(mAdapter.getData().size() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onFianceOverall(BalanceOverAllResp success) {
        // Each figure is turned into a double through a string and divided by 100 before
        // formatting: a balance of 12345 reaches formatNum as 123.45.
        withDrawTv.setText(DoubleUtils.formatNum(Double.parseDouble((success.getResult().getBalance() + "")) / 100.0));
        totalAmountTv.setText(DoubleUtils.formatNum(Double.parseDouble(success.getResult().getTotalIncome() + "") / 100.0));
        todayAmountTv.setText(DoubleUtils.formatNum(Double.parseDouble(success.getResult().getTodayIncome() + "") / 100.0));
    }
}
