/*
 * Shows a paged list of live courses for the type given to newInstance, loaded through
 * CourseListPresenter, and opens a detail screen on tap. initView wires the adapter, load-more and
 * pull-to-refresh, then sends the first request. The marker from each response selects the next
 * page, and pull-to-refresh resets it. A swipe-refresh response replaces the rows, while other
 * responses append. Unlike the course list, it has no empty-state label, and onNetRefresh clears
 * everything before reloading.
 */
package com.selrolor.ui.fragment.course;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.selrolor.R;
import com.selrolor.presenter.course.CourseListPresenter;
import com.selrolor.presenter.course.CourseListView;
import com.selrolor.resp.CourseListResp;
import com.selrolor.resp.bean.ui.TrainerIdBean;
import com.selrolor.type.TypeId;
import com.selrolor.ui.activity.couse_detail.BundleDetailActivity;
import com.selrolor.ui.activity.couse_detail.CourseDetailActivity;
import com.selrolor.ui.activity.couse_detail.JumpBundleDetailActivity;
import com.selrolor.ui.activity.couse_detail.JumpCourseDetailActivity;
import com.selrolor.ui.activity.couse_detail.LiveDetailActivity;
import com.selrolor.ui.adapter.course_list.TabCoursesAdapter;
import com.selrolor.ui.base.BaseFragment;

public class LiveFragment extends BaseFragment<CourseListPresenter> implements CourseListView, BaseQuickAdapter.RequestLoadMoreListener {

    @Bind(R.id.rv)
    RecyclerView rv;

    @Bind(R.id.swip_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    private TabCoursesAdapter mAdapter;
    private String type;

    /**
     * Empty means first page; afterwards it holds the server's marker, and a null marker becomes
     * empty again.
     */
    private String marker = "";// 分页标记
    /**
     * Page size sent with each request.
     */
    private int limit = 10;

    @Override
    protected void onNetRefresh(boolean isBtnClick) {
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

    /**
     * @param type 直播类型
     * @return A new instance of fragment LiveFragment.
     */
    public static LiveFragment newInstance(String type) {
        LiveFragment fragment = new LiveFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected CourseListPresenter createPresenter() {
        return new CourseListPresenter(this);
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
        // Must be set before getNetData, which calls equals on it.
        type = getArguments().getString("type");
        mAdapter.setOnLoadMoreListener(this, rv);

        getNetData();

        // 跳转到课程详情
        mAdapter.setIOnClickListener(new TabCoursesAdapter.IOnItemClick() {
            @Override
            public void onItemCLick(int position) {
                String id = mAdapter.getItem(position).getId();
                boolean isNotPaid;
                // For example, price 20 with paid 0 counts as unpaid, while any item with price 0
                // does not.
                if ((mAdapter.getItem(position).getPrice() > 0) && (mAdapter.getItem(position).getPaid() == 0)) {
                    // 成立说明没有付费
                    isNotPaid = true;
                } else {
                    isNotPaid = false;
                }

                Gson gson = new Gson();
                TrainerIdBean trainerIdBean = new TrainerIdBean();
                trainerIdBean.setId(id + "");
                Bundle bundle = new Bundle();
                // The course id travels as JSON of a TrainerIdBean under the TypeId.DATA key.
                bundle.putString(TypeId.DATA.getContent(), gson.toJson(trainerIdBean));
                String courseType = mAdapter.getItem(position).getType();

                Intent it;
                // Type "21" is checked before the item's own type, so bundles never open live
                // detail; item types "5" and "6" ignore payment.
                if (type.equals("21")) { // 打包课程, 如果没有付费:跳转到打包付费界面
                    it = new Intent(getActivity(), isNotPaid ? BundleDetailActivity.class : JumpBundleDetailActivity.class);
                } else if (courseType.equals("6") || courseType.equals("5")) { // 直播课程
                    it = new Intent(getActivity(), LiveDetailActivity.class);
                } else { // 跳转到课程详情
                    it = new Intent(getActivity(), isNotPaid ? CourseDetailActivity.class : JumpCourseDetailActivity.class);
                }

                it.putExtras(bundle);
                startActivity(it);
            }
        });

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The cleared marker plus the refreshing state make the response replace the rows.
                marker = "";
                getNetData();
            }
        });
    }

    /**
     * 发送网络请求
     */
    private void getNetData() {
        // 发送网络请求
        showLoading();
        // The bundle endpoint takes only paging values, not the type.
        if (type.equals("21")) {// 打包课程
            mPresenter.postCourseBundles(marker, limit);
        } else {
            mPresenter.postCourseList(type, marker, limit);
        }
    }

    @Override
    public void onCourseList(CourseListResp resp) {
        dismissLoading();

        // isRefreshing is true only during pull-to-refresh; the first load, load-more and
        // onNetRefresh responses append.
        if (swipeRefreshLayout.isRefreshing()) {// 如果是下拉刷新
            swipeRefreshLayout.setRefreshing(false);// 关闭刷新
            mAdapter.setNewData(resp.getResult().getList());
        } else {// 如果是上拉加载
            mAdapter.addData(resp.getResult().getList());
        }

        // judgeLoadMore uses hasMore, not the marker, so the marker may be null until it is
        // normalised below.
        marker = resp.getResult().getMarker();
        judgeLoadMore(resp.getResult().isHasMore(), mAdapter);
        marker = marker == null ? "" : marker;
    }

    /**
     * 判断是否上拉加载更多，如果有则使adapter允许加载更多，并加载完成，如没有则提示已加载全部
     *
     * @param hasMore  通过data中的hasMore字段判断
     * @param mAdapter 传递过来的adapter
     */
    private void judgeLoadMore(boolean hasMore, BaseQuickAdapter mAdapter) {
        // No more pages ends load-more; otherwise the current load is completed and load-more is
        // re-enabled.
        if (!hasMore) {
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.loadMoreComplete();
            mAdapter.setEnableLoadMore(true);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        getNetData();
    }
}
