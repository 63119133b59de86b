/*
 * Shows one category of activities as a paged list that can switch between two item layouts. The
 * category comes from the arguments, and getNetData sends it to the presenter with the current
 * marker and page size. onCourseList receives each page, feeds it to both adapters, stores the
 * next marker and updates the load-more and empty states. Pull to refresh and load-more both go
 * through getNetData, and only a refresh clears the marker first. setIsBig picks which adapter the
 * RecyclerView shows, so switching layout keeps the data already loaded.
 */
package com.selrolor.ui.fragment.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selrolor.R;
import com.selrolor.presenter.activity.ActivitiesListPresenter;
import com.selrolor.presenter.activity.ActivitiesListView;
import com.selrolor.resp.ActivityListResp;
import com.selrolor.resp.bean.ActivityListBean;
import com.selrolor.ui.activity.activities.ActivityDetailActivity;
import com.selrolor.ui.adapter.activities.ActivitiesListAdapter;
import com.selrolor.ui.adapter.home.ActMoreCoursesAdapter;
import com.selrolor.ui.base.BaseFragment;

public class ActivitiesListFragment extends BaseFragment<ActivitiesListPresenter> implements ActivitiesListView, BaseQuickAdapter.RequestLoadMoreListener {

    @Bind(R.id.rv)
    RecyclerView rv;
    @Bind(R.id.swip_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.no_data_tv)
    TextView noDataTv;
    private ActivitiesListAdapter bigAdapter;
    private ActMoreCoursesAdapter courseAdapter;

    private String type;//课程类型
    /**
     * Paging cursor taken from the last response; empty asks for the first page.
     */
    private String marker = "";
    private int limit = 10;

    /**
     * Read by judgeStyle: true shows bigAdapter, false shows courseAdapter. It can be set before
     * the view exists, and initView then applies it.
     */
    private boolean isBig;//切换视图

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

    }

    public static ActivitiesListFragment newInstance(String type) {
        ActivitiesListFragment fragment = new ActivitiesListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected ActivitiesListPresenter createPresenter() {
        return new ActivitiesListPresenter(this);
    }

    @Override
    protected void setupViews(LayoutInflater inflater) {
        setContentView(inflater, R.layout.fragment_course_list);
    }

    @Override
    protected void initView() {
        setNoTitle();
        // The type is sent with every request made by getNetData.
        type = getArguments().getString("type");
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        bigAdapter = new ActivitiesListAdapter();
        courseAdapter = new ActMoreCoursesAdapter();
        // Both adapters must exist before judgeStyle attaches one of them.
        judgeStyle();
        getNetData();
        courseAdapter.setIOnClickListener(new ActMoreCoursesAdapter.IOnItemClick() {
            @Override
            public void onItemCLick(String id) {
                startActivity(new Intent(getActivity(), ActivityDetailActivity.class).putExtra("activity_id", id));
            }
        });
        bigAdapter.setIOnClickListener(new ActivitiesListAdapter.IOnItemClick() {
            @Override
            public void onItemCLick(int position) {
               //进入详情页
               Intent it=new Intent(getActivity(),ActivityDetailActivity.class);
               it.putExtra("activity_id",((ActivityListBean) bigAdapter.getItem(position)).getId());
               startActivity(it);
            }
        });

        //加载更多
        bigAdapter.setOnLoadMoreListener(this, rv);
        courseAdapter.setOnLoadMoreListener(this, rv);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting the marker makes the next request start from the first page, and
                // onCourseList sees isRefreshing and replaces the data instead of appending it.
                marker = "";
                getNetData();
            }
        });


    }

    private void getNetData() {
        mPresenter.postActivities( type, marker, limit);
    }

    //判断加载更多状态
    private void judgeLoadMore(boolean hasMore, BaseQuickAdapter mAdapter) {
        if (!hasMore) {
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.loadMoreComplete();
            mAdapter.setEnableLoadMore(true);
        }
        // This runs once per adapter, so the second call, for courseAdapter, sets the final
        // visibility; both adapters receive the same pages.
        noDataTv.setVisibility(mAdapter.getData().size() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onLoadMoreRequested() {
        getNetData();
    }

    @Override
    public void onCourseList(ActivityListResp resp) {
        // A refresh replaces both lists, and every other response, including the first load and
        // each load-more page, is appended.
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
            bigAdapter.setNewData(resp.getResult().getList());
            // courseAdapter gets its own copy so the two adapters do not hold the same list
            // instance, and later addData calls do not add each page twice to one list.
            courseAdapter.setNewData(new ArrayList<>(resp.getResult().getList()));
        } else {
            bigAdapter.addData(resp.getResult().getList());
            courseAdapter.addData(resp.getResult().getList());
        }
        marker = resp.getResult().getMarker();
        // A null marker becomes empty, the same value that a refresh sends.
        marker = marker == null ? "" : marker;
        judgeLoadMore(resp.getResult().isHasMore(), bigAdapter);
        judgeLoadMore(resp.getResult().isHasMore(), courseAdapter);
    }

    public void setIsBig(boolean isBig) {

        this.isBig = isBig;
        // Before initView runs, the RecyclerView is not bound yet, so the stored flag is applied
        // there instead.
        if (rv != null) judgeStyle();//切换视图

    }

    //判断显示大图,小图
    private void judgeStyle() {
        if (isBig) {//大图；
            rv.setAdapter(bigAdapter);
        } else {
            rv.setAdapter(courseAdapter);
        }
    }

}
