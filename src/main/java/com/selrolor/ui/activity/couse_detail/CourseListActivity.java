/*
 * Shows a paged course list for the category passed in the launching intent. setupViews reads the
 * extras, builds the list and requests the first page through the presenter. The presenter answers
 * through onCourseList, which fills the adapter, stores the next marker and tells the adapter
 * whether more pages exist. Pull-to-refresh clears the marker and refetches. Reaching the end of
 * the list fetches the next page with the stored marker. Tapping an item opens a detail screen
 * chosen by the item's type and paid state.
 */
package com.selrolor.ui.activity.couse_detail;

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
import com.selrolor.presenter.course.CourseListPresenter;
import com.selrolor.presenter.course.CourseListView;
import com.selrolor.resp.CourseListResp;
import com.selrolor.ui.adapter.course_list.TabCoursesAdapter;
import com.selrolor.ui.base.BaseActivity;
import com.selrolor.utils.JumpClass;

/**
 * 课程列表界面
 */
public class CourseListActivity extends BaseActivity<CourseListPresenter> implements CourseListView,
        BaseQuickAdapter.RequestLoadMoreListener {

    @Bind(R.id.rv)
    RecyclerView rv;
    @Bind(R.id.no_data_tv)
    TextView noDataTv;
    @Bind(R.id.swip)
    SwipeRefreshLayout swipeRefreshLayout;
    private TabCoursesAdapter adapter;
    /**
     * Category from the intent; getNetData calls equals on it, so the extra must be present.
     */
    private String type;
    /**
     * Paging cursor sent with every request; empty asks for the first page, and onCourseList
     * replaces it with the returned marker.
     */
    private String marker = "";
    private int limit = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_list_rv);
    }

    @Override
    protected CourseListPresenter createPresenter() {
        return new CourseListPresenter(this);
    }

    @Override
    protected void setupViews() {
        type = getIntent().getStringExtra("type");
        setTitle(getIntent().getStringExtra("title"));
        initRvView();
        getNetData();
    }

    @Override
    public void onNetRefresh(boolean isBtnClick) {
        getNetData();
    }

    private void getNetData() {
        showLoading();
        // Type "21" goes to the bundle request, which takes no type; every other type goes to the
        // course list request with its type.
        if (type.equals("21")) {
            mPresenter.postCourseBundles(marker, limit);
        } else {
            mPresenter.postCourseList(type, marker, limit);
        }
    }

    private void initRvView() {
        rv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new TabCoursesAdapter();
        rv.setAdapter(adapter);
        adapter.setIOnClickListener(new TabCoursesAdapter.IOnItemClick() {
            @Override
            public void onItemCLick(int position) {
                // A free item is never treated as unpaid; for example, price 0 with paid 0 still
                // counts as paid.
                boolean isNotPaid = adapter.getItem(position).getPrice() > 0
                        && adapter.getItem(position).getPaid() == 0;
                // This local type is the item's own type and hides the activity's category field
                // inside the listener.
                String type = adapter.getItem(position).getType();
                // Empty type opens BundleDetailActivity, types 5 and 6 open LiveDetailActivity,
                // and any other type opens CourseDetailActivity when unpaid, otherwise
                // JumpCourseDetailActivity.
                if (TextUtils.isEmpty(type)) {
                    JumpClass.jumpAct(adapter.getItem(position).getId(),
                            BundleDetailActivity.class, CourseListActivity.this);
                } else if (type.equals("6") || type.equals("5")) {
                    JumpClass.jumpAct(adapter.getItem(position).getId(),
                            LiveDetailActivity.class, CourseListActivity.this);
                } else {
                    JumpClass.jumpAct(adapter.getItem(position).getId(),
                            isNotPaid ? CourseDetailActivity.class : JumpCourseDetailActivity.class,
                            CourseListActivity.this);
                }
            }
        });
        adapter.setOnLoadMoreListener(this, rv);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing the marker makes this request fetch the first page, which onCourseList
                // then uses to replace the list.
                marker = "";
                getNetData();
            }
        });
    }

    @Override
    public void onCourseList(CourseListResp resp) {
        // During a refresh the response replaces the list; otherwise it is appended, which also
        // covers the first load into the empty adapter.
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
        // Ends the loading state begun by showLoading in getNetData.
        dismissLoading();
    }

    private void judgeHasMore(boolean hasMore, BaseQuickAdapter adapter) {
        // With no more pages the adapter stops load-more; otherwise load-more is re-enabled and
        // marked complete so the next scroll to the end can request again.
        if (!hasMore) {
            adapter.loadMoreEnd();
        } else {
            adapter.setEnableLoadMore(true);
            adapter.loadMoreComplete();
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Fetches the next page with the marker stored from the last response.
        getNetData();
    }
}
