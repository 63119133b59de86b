/*
 * Lists the terms of one activity page by page and lets the user sign up for a term. getNetData
 * sends the activity id, marker and page size to the presenter. onActivityTermList then replaces
 * or appends the page, stores the next marker, updates load-more, recomputes canApply from all
 * loaded terms and reports it to the listener set by setListener. The adapter's sign-in callback
 * opens ActivitySignActivity with both ids.
 */
package com.selrolor.ui.fragment.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selrolor.R;
import com.selrolor.presenter.activity.AcDetailPresenter;
import com.selrolor.presenter.activity.AcDetailView;
import com.selrolor.resp.ActivityDetailResp;
import com.selrolor.resp.ActivityTermsResp;
import com.selrolor.resp.CollectionResp;
import com.selrolor.resp.SuccessResp;
import com.selrolor.resp.bean.TermBean;
import com.selrolor.ui.activity.activities.ActivitySignActivity;
import com.selrolor.ui.adapter.activities.ActivityTermsAdapter;
import com.selrolor.ui.base.BaseFragment;
import com.selrolor.utils.DateUtil;

import java.util.List;

public class ActivityTermListFragment extends BaseFragment<AcDetailPresenter> implements AcDetailView, BaseQuickAdapter.RequestLoadMoreListener {


    @Bind(R.id.rv_common_fragment)
    RecyclerView rv;
    @Bind(R.id.refresh_sfl)
    SwipeRefreshLayout refreshLayout;

    private String activityId;
    private ActivityTermsAdapter adapter;
    private boolean canApply;
    /**
     * Must be set through setListener before the first response arrives, since onActivityTermList
     * calls it with no check.
     */
    private IOnGetList mListener;//告诉父容器时间判断的结果

    private String marker = "";// 翻页标识
    private int limit = 10;// 条数

    @Override
    protected AcDetailPresenter createPresenter() {
        return new AcDetailPresenter(this);
    }

    public static ActivityTermListFragment newInstance(String activityId) {
        ActivityTermListFragment fragment = new ActivityTermListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("activityId", activityId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onNetRefresh(boolean isBtnClick) {
        // Clears the marker and the list before the request; the swipe layout is not refreshing,
        // so the response is appended to the now empty list.
        marker = "";
        adapter.setNewData(null);
        getNetData();
    }

    @Override
    protected boolean hasFailFrag() {
        return true;
    }

    @Override
    protected void setupViews(LayoutInflater inflater) {
        setContentView(inflater, R.layout.fragment_donate);
    }

    @Override
    protected void initView() {
        activityId = getArguments().getString("activityId");
        setNoTitle();
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                // Only the marker is reset here; the old rows stay until onActivityTermList sees
                // isRefreshing and replaces them.
                marker = "";
                getNetData();
            }
        });
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new ActivityTermsAdapter();
        rv.setAdapter(adapter);

        // Registered before the first request, so later pages arrive through onLoadMoreRequested.
        adapter.setOnLoadMoreListener(this, rv);
        getNetData();//第一次获取数据
        adapter.setIOnMeQuesListener(new ActivityTermsAdapter.IOnMeQuesListener() {
            @Override
            public void OnSignIn(String termId) {//点击报名跳转
                Intent it = new Intent(getContext(), ActivitySignActivity.class);
                it.putExtra("activity_id", activityId);
                it.putExtra("term_id", termId);
                startActivity(it);
            }

        });
    }

    //获取筛选的结果
    private void getNetData() {
        mPresenter.postActivityTerms(activityId, marker, limit);
    }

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
    public void onActivityDetail(ActivityDetailResp resp) {

    }

    @Override
    public void onActivityTermList(ActivityTermsResp resp) {
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
            adapter.setNewData(resp.getResult().getList());
        } else {
            adapter.addData(resp.getResult().getList());
        }
        marker = resp.getResult().getMarker();
        // A null marker becomes empty, the value a refresh sends for the first page.
        marker = marker == null ? "" : marker;
        judgeLoadMore(resp.getResult().isHasMore(), adapter);
        // All loaded terms are checked, so canApply reflects every page received so far.
        judgeCanApply(adapter.getData());
        mListener.OnCanApply(canApply);
    }

    private void judgeCanApply(List<TermBean> list) {// 有一次大于0，即可报名
        // The loop stops at the first term for which DateUtil returns true; otherwise canApply
        // holds the result for the last term. With an empty list, it keeps its previous value.
        for (int i = 0; i < list.size(); i++) {
            canApply = DateUtil.compareBeforeGreen(list.get(i).getEndAt(), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "yyyy-MM-dd HH:mm:ss");
            if (canApply) {
                break;
            }
        }
    }

    public String getTermId() {

        // Needs at least one loaded term, and returns the first term's id as text.
        return adapter.getItem(0).getId() + "";
    }

    @Override
    public void onIsCollect(CollectionResp resp) {

    }

    @Override
    public void onCollectCourse(SuccessResp resp) {

    }

    @Override
    public void onVisit(SuccessResp resp) {

    }

    @Override
    public void onCannelCollect(SuccessResp resp) {

    }


    //是否用新进来的数据
    public boolean getDataList() {
        // True only when exactly one term is loaded and the check in judgeCanApply passed.
        return adapter.getData().size() == 1 && canApply;
    }

    public void setListener(IOnGetList mListener) {
        this.mListener = mListener;
    }

    //告诉父容器，我在规定的开始时间后
    public interface IOnGetList {
        /**
         * Receives canApply after every page of terms.
         */
        void OnCanApply(boolean chooseType);

    }
}
