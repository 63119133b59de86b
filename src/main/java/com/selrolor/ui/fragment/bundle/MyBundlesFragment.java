/*
 * Shows the user's bundles as a paged list driven by a server cursor. Each request sends marker
 * and limit to MyCoursesPresenter, and onCourseList either replaces the list during
 * pull-to-refresh or appends a page, then stores the next marker and sets the load-more state.
 * Tapping a row opens JumpBundleDetailActivity with that bundle's id.
 */
package com.selrolor.ui.fragment.bundle;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selrolor.R;
import com.selrolor.presenter.course.MyCoursesPresenter;
import com.selrolor.presenter.course.MyCoursesView;
import com.selrolor.resp.CourseListResp;
import com.selrolor.ui.activity.couse_detail.JumpBundleDetailActivity;
import com.selrolor.ui.adapter.course_list.TabCoursesAdapter;
import com.selrolor.ui.base.BaseFragment;

/**
 * @Description 我的专辑
 */

public class MyBundlesFragment extends BaseFragment<MyCoursesPresenter> implements MyCoursesView,BaseQuickAdapter.RequestLoadMoreListener {
    @Bind(R.id.rv)
    RecyclerView rv;
    @Bind(R.id.swip_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.no_data_tv)
    TextView noDataTv;

    /**
     * Cursor returned by the last page; an empty string requests the first page.
     */
    private String marker = "";
    private int limit = 10;
    private TabCoursesAdapter mAdapter;

    /**
     * required 请求失败，重新点击刷新所需
     */
    @Override
    protected void onNetRefresh(boolean isBtnClick) {
        // The retry resets the cursor and clears the list, so it reloads from the first page and
        // the response is appended to an empty adapter.
        marker = "";
        mAdapter.setNewData(null);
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

    public static MyBundlesFragment newInstance(String bundleId) {
        MyBundlesFragment fragment = new MyBundlesFragment();
        Bundle args = new Bundle();
        args.putString("bundleId", bundleId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected MyCoursesPresenter createPresenter() {
        return new MyCoursesPresenter(this);
    }

    @Override
    protected void setupViews(LayoutInflater inflater) {
        setContentView(inflater, R.layout.fragment_course_list);
    }

    @Override
    protected void initView() {
        setNoTitle();

        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new TabCoursesAdapter();
        rv.setAdapter(mAdapter);
        getNetData();
        // Scrolling near the end calls onLoadMoreRequested, which fetches the next page using the
        // stored marker.
        mAdapter.setOnLoadMoreListener(this, rv);

       mAdapter.setIOnClickListener(new TabCoursesAdapter.IOnItemClick() {
           @Override
           public void onItemCLick(int position) {
               Intent it = new Intent(getActivity(), JumpBundleDetailActivity.class);
               it.putExtra("bundleId", mAdapter.getItem(position).getId());
               startActivity(it);
           }
       });

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The list is not cleared here: onCourseList sees isRefreshing() still true and
                // replaces the data with the first page.
                marker = "";
                getNetData();
            }
        });

    }


    private void getNetData() {
        showLoading();
        mPresenter.postMyBundles(marker, limit);
    }

    @Override
    public void onCourseList(CourseListResp resp) {
        dismissLoading();
        // The initial load and load-more both take the append branch. Only a response that arrives
        // while the swipe indicator is active replaces the list.
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
            mAdapter.setNewData(resp.getResult().getList());
        } else {
            mAdapter.addData(resp.getResult().getList());
        }

        marker = resp.getResult().getMarker();
        // A null marker becomes "". When hasMore is false, loadMoreEnd stops further page
        // requests.
        marker = marker == null ? "" : marker;
        judgeLoadMore(resp.getResult().isHasMore(), mAdapter);

    }

    /**
     * With hasMore false the adapter shows the end of the list. Otherwise it finishes the current
     * load and keeps load-more enabled. The empty text reflects the adapter's total item count,
     * not only the latest page.
     */
    private void judgeLoadMore(boolean hasMore, BaseQuickAdapter mAdapter) {
        if (!hasMore) {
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
