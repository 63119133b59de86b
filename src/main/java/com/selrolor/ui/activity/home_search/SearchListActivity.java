/*
 * Search screen that shows the user's latest searches as tappable tags and lists search results.
 * setupViews prepares the RecyclerView and the refresh listener, asks SearchListPresenter for the
 * latest searches, then hooks the Enter key of the search box. The presenter answers through the
 * SearchListView callbacks: onLatestList rebuilds the tag area in flowLl, and onSearchList hides
 * that area and loads the results into SearchAllAdapter. Pull-to-refresh and onNetRefresh both
 * request the latest searches again; they do not repeat a search.
 */
package com.selrolor.ui.activity.home_search;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selrolor.R;
import com.selrolor.presenter.search.SearchListPresenter;
import com.selrolor.presenter.search.SearchListView;
import com.selrolor.resp.LatestSearchlResp;
import com.selrolor.resp.SearchListResp;
import com.selrolor.resp.SuccessResp;
import com.selrolor.resp.bean.SearchTypeBean;
import com.selrolor.ui.adapter.search.SearchAllAdapter;
import com.selrolor.ui.base.BaseActivity;
import com.selrolor.utils.CommonToast;
import com.selrolor.widget.FlowLayout;
import com.selrolor.widget.base.CustomTablayout;

import java.util.List;

public class SearchListActivity extends BaseActivity<SearchListPresenter> implements SearchListView, BaseQuickAdapter.RequestLoadMoreListener {
    @Bind(R.id.rv)
    RecyclerView rv;
    @Bind(R.id.no_data_tv)
    TextView noDataTv;
    @Bind(R.id.swip)
    SwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.flow_ll)
    FlowLayout flowLl;
    @Bind(R.id.search_et)
    EditText searchEt;
    @Bind(R.id.course_tab)
    CustomTablayout customTablayout;
    /**
     * Result list adapter, created in initRvView; onSearchList replaces its data.
     */
    private SearchAllAdapter AllAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_list);
    }

    @Override
    protected SearchListPresenter createPresenter() {
        return new SearchListPresenter(this);
    }

    @Override
    protected void setupViews() {
        setTitle(getString(R.string.search_title));
        initRvView();
        // initRvView runs before this request, so AllAdapter and the refresh listener exist before
        // any presenter callback uses them.
        getNetData();
        initEvent();
    }

    @Override
    protected void onNetRefresh(boolean isBtnClick) {
        getNetData();
    }

    private void initEvent() {
        searchEt.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                boolean result = false;
                String searchContent = searchEt.getText().toString();
                // Only the Enter key-down event is consumed, so one press triggers one search.
                // Other events return false and reach the EditText as usual.
                if ((KeyEvent.KEYCODE_ENTER == keyCode) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
                    if (TextUtils.isEmpty(searchContent)) {
                        CommonToast.showCenterToast(":");
                    } else {
                        searchData(searchContent);
                    }
                    result = true;
                }
                return result;
            }
        });

    }

    private void getNetData() {
        mPresenter.postDisLatestSearch();
    }

    /*添加最新搜索标签*/
    private void addNewlyView(List<String> setHistoryData) {
        // The header row is inflated with flowLl as its layout parent but not attached (false). It
        // is then added explicitly before the tags so it stays first.
        RelativeLayout relativeLayout = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.item_title_right_img, flowLl, false);
        ImageView rightIv = relativeLayout.findViewById(R.id.right_iv);
        rightIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clearHistory();
            }
        });
        flowLl.addView(relativeLayout);
        setHistoryData(setHistoryData);
    }

    /*设置历史搜索标签*/
    private void setHistoryData(List<String> historyList) {
        for (int i = 0; i < historyList.size(); i++) {
            TextView tv = (TextView) LayoutInflater.from(SearchListActivity.this).inflate(R.layout.search_label_tv, flowLl, false);
            tv.setText(historyList.get(i));
            // The label text is copied into a final local so each tag's listener searches its own
            // text. For example, ["a", "b"] yields two tags that search "a" and "b".
            final String str = tv.getText().toString();
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    searchData(str);
                }
            });
            flowLl.addView(tv);
        }
    }

    /*搜索*/
    private void searchData(String str){
        // Only the entered text varies; the other three arguments are fixed. Results come back
        // through onSearchList.
        mPresenter.postSearchSearch(str, "", "", 10);
    }

    private void clearHistory() {
    }

    /*初始化*/
    private void initRvView(){
        rv.setLayoutManager(new LinearLayoutManager(this));
        AllAdapter = new SearchAllAdapter();
        rv.setAdapter(AllAdapter);
        // A pull refreshes only the latest searches; onLatestList then stops the spinner.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getNetData();
            }
        });

    }

    //是否需要加载更多
    private void judgeHasMore(boolean hasMore, BaseQuickAdapter adapter){
        // When hasMore is false, the adapter shows its end-of-list state. Otherwise load-more
        // stays enabled and the current load is marked complete.
        if (!hasMore){
            adapter.loadMoreEnd();
        }else{
            adapter.setEnableLoadMore(true);
            adapter.loadMoreComplete();
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // A load-more request asks for the latest searches again.
        getNetData();
    }

    @Override
    public void onLatestList(LatestSearchlResp resp) {
        // A null or empty latest list adds nothing, not even the header row. Each call replaces
        // the earlier views in flowLl.
        swipeRefreshLayout.setRefreshing(false);
        flowLl.removeAllViews();
        // resp.getResult() must be non-null; only the latest list inside it is checked.
        if (resp.getResult().getLatest() != null && resp.getResult().getLatest().size() != 0) {
            addNewlyView(resp.getResult().getLatest());
        }
    }

    @Override
    public void onSearchList(SearchListResp resp, String searchKey) {
        // Results replace the history area: its tags are removed and it is hidden.
        flowLl.removeAllViews();
        flowLl.setVisibility(View.GONE);
        // Results always replace the list, and a showing refresh spinner is stopped.
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
            AllAdapter.setNewData(resp.getResult());
        } else {
            AllAdapter.setNewData(resp.getResult());
        }
        initTabVD(resp.getResult());
    }

    private void initTabVD(List<SearchTypeBean> result) {
    }

    @Override
    public void onClearHistory(SuccessResp resp) {

    }
}
