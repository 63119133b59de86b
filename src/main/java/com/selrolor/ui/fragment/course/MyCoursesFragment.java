/*
 * Lists the user's courses page by page, using a cursor called marker. Three request paths share
 * getNetData: the first load in initView, swipe or network refresh after resetting marker, and
 * load-more at the end of the list. Each sends the current marker and a page size of 10.
 * onCourseList then either replaces the rows (during a swipe refresh) or appends them. It stores
 * the returned marker for the next page and switches load-more and the empty label on or off.
 */
package com.selrolor.ui.fragment.course;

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
import com.selrolor.ui.activity.couse_detail.JumpCourseDetailActivity;
import com.selrolor.ui.adapter.course_list.TabCoursesAdapter;
import com.selrolor.ui.base.BaseFragment;

public class MyCoursesFragment extends BaseFragment<MyCoursesPresenter> implements MyCoursesView, BaseQuickAdapter.RequestLoadMoreListener {
    @Bind(R.id.rv)
    RecyclerView rv;
    @Bind(R.id.swip_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.no_data_tv)
    TextView noDataTv;
    private TabCoursesAdapter mAdapter;
    /**
     * Empty string asks for the first page; after each response it holds the cursor for the
     * following page.
     */
    private String marker = "";
    private int limit = 10;

    @Override
    protected void onNetRefresh(boolean isBtnClick) {
        // The list is emptied as well, because onCourseList appends whenever no swipe refresh is
        // running. Without clearing, the new first page would land after the old rows.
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

    public static MyCoursesFragment newInstance(String type) {
        MyCoursesFragment fragment = new MyCoursesFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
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
        // swipeRefreshLayout is not refreshing on this first load, so the page is appended to the
        // empty adapter.
        getNetData();
        mAdapter.setIOnClickListener(new TabCoursesAdapter.IOnItemClick() {
            @Override
            public void onItemCLick(int position) {
                Intent it = new Intent(getActivity(), JumpCourseDetailActivity.class);
                // The tapped row's id travels to the detail screen as the "courseId" extra.
                it.putExtra("courseId", mAdapter.getItem(position).getId());
                startActivity(it);
            }
        });
        mAdapter.setOnLoadMoreListener(this, rv);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                marker = "";
                getNetData();
            }
        });
    }

    private void getNetData() {
        // showLoading here is matched by dismissLoading in onCourseList.
        showLoading();
        mPresenter.postMyCourses(marker, limit);
    }


    @Override
    public void onCourseList(CourseListResp resp) {
        dismissLoading();
        // The refresh flag picks replace over append; clearing it first means a later load-more
        // page is appended.
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
            mAdapter.setNewData(resp.getResult().getList());
        } else {
            mAdapter.addData(resp.getResult().getList());
        }
        marker = resp.getResult().getMarker();
        // A null marker is stored as "", the same value both refresh paths use.
        marker = marker == null ? "" : marker;
        judgeLoadMore(resp.getResult().isHasMore(), mAdapter);
    }

    /**
     * Example: a page of 10 with hasMore true completes the pending load and keeps load-more on. A
     * final page of 3 with hasMore false shows the adapter's end state and stops further requests.
     */
    private void judgeLoadMore(boolean hasMore, BaseQuickAdapter mAdapter) {
        if (!hasMore) {
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.loadMoreComplete();
            mAdapter.setEnableLoadMore(true);
        }
        // The count covers all rows the adapter holds, not just this page, so the label shows only
        // when the whole list is empty.
        noDataTv.setVisibility(mAdapter.getData().size() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onLoadMoreRequested() {
        getNetData();
    }
}
