/*
 * Shows a trainer's courses in a paged list with pull-to-refresh, and opens a detail screen when
 * an item is tapped. A TrainerDetailPresenter fetches each page, using the trainer id from the
 * arguments and a marker cursor. The response comes back through onTrainerCourse, which updates
 * the list and stores the next marker. Whether that page replaces or extends the list depends on
 * whether the swipe spinner is showing at the time. Of the TrainerDetailView callbacks, only
 * onTrainerCourse does anything here.
 */
package com.selrolor.ui.fragment.trainer_hall;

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
import com.google.gson.Gson;
import com.selrolor.R;
import com.selrolor.presenter.traier.TrainerDetailPresenter;
import com.selrolor.presenter.traier.TrainerDetailView;
import com.selrolor.resp.CollectionResp;
import com.selrolor.resp.QuestionBean;
import com.selrolor.resp.SuccessResp;
import com.selrolor.resp.TrainerDetailRes;
import com.selrolor.resp.TrainerLiveRes;
import com.selrolor.resp.bean.TrainerSettingRes;
import com.selrolor.resp.bean.ui.TrainerIdBean;
import com.selrolor.type.TypeId;
import com.selrolor.ui.activity.couse_detail.BundleDetailActivity;
import com.selrolor.ui.activity.couse_detail.CourseDetailActivity;
import com.selrolor.ui.adapter.TrainerCourseAdapter;
import com.selrolor.ui.base.BaseFragment;

/**
 * The fragment acts as the presenter's view, and as the load-more listener the adapter calls when
 * the list nears its end.
 */
public class TrainerCourseFragment extends BaseFragment<TrainerDetailPresenter> implements TrainerDetailView, BaseQuickAdapter.RequestLoadMoreListener {
    @Bind(R.id.rv)
    RecyclerView rv;
    @Bind(R.id.swip_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    TrainerCourseAdapter mAdapter;
    @Bind(R.id.no_data_tv)
    TextView no_data_tv;
    private String trainerId;
    /**
     * Paging cursor sent with every request. The empty string asks for the first page, and each
     * response replaces it with the marker for the page after.
     */
    private String marker="";
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // newInstance puts the trainer id in the arguments. Without arguments trainerId stays null
        // and is still passed to the presenter.
        if (getArguments()!=null){
            trainerId=getArguments().getString("trainerId");
        }
    }

    public static TrainerCourseFragment newInstance(String id) {
        TrainerCourseFragment fragment=new TrainerCourseFragment();
        Bundle args=new Bundle();
        args.putString("trainerId",id);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    protected void setupViews(LayoutInflater inflater) {
        setContentView(inflater,R.layout.fragment_trianer_course);
    }

    @Override
    protected TrainerDetailPresenter createPresenter() {
        return new TrainerDetailPresenter(this);
    }

    @Override
    public void onNetRefresh(boolean isBtnClick) {
        // Resets the cursor and empties the list before fetching. The spinner is not showing, so
        // the first page is appended to the empty adapter rather than set.
        marker="";
        mAdapter.setNewData(null);
        getNetData();
    }

    @Override
    protected boolean hasFailFrag() {
        return true;
    }

    @Override
    protected void initView() {
        setNoTitle();
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter=new TrainerCourseAdapter();
        rv.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(this,rv);
        // Each tap wraps the item id in a TrainerIdBean as JSON under the TypeId.DATA key. Type 21
        // opens BundleDetailActivity and any other type opens CourseDetailActivity.
        mAdapter.setIOnItemClick(new TrainerCourseAdapter.IOnClick() {
            @Override
            public void onItemClick(int type,int id) {
                Gson gson=new Gson();
                TrainerIdBean trainerIdBean=new TrainerIdBean();
                trainerIdBean.setId(id+"");
                Bundle bundle=new Bundle();
                bundle.putString(TypeId.DATA.getContent(),gson.toJson(trainerIdBean));
                if (type==21){

                    Intent intent=new Intent(getActivity(),BundleDetailActivity.class);
                    intent.putExtras(bundle);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);

                } else {
                    Intent intent=new Intent(getActivity(),CourseDetailActivity.class);
                    intent.putExtras(bundle);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            }
        });
        getNetData();
        initEvent();
    }

    private void getNetData() {
        mPresenter.postCourses(trainerId,marker);
    }

    private void initEvent() {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Only the cursor is reset here. The list is swapped for the first page when the
                // response arrives, because the spinner is still showing then.
                marker="";
                getNetData();
            }
        });

    }

    @Override
    public void onTrainerDetail(TrainerDetailRes res) {

    }

    @Override
    public void onTrainerCourse(TrainerLiveRes res) {
        // swipeRefreshLayout is null once the views are unbound, so a response that arrives after
        // that is dropped.
        if (swipeRefreshLayout!=null){
            // The no-data text shows only when the list ends up empty.
            if (res.getResult().getList().size()==0 && (swipeRefreshLayout.isRefreshing() || mAdapter.getData().isEmpty())){
                no_data_tv.setVisibility(View.VISIBLE);
            } else {
                no_data_tv.setVisibility(View.GONE);
            }
            // A refresh replaces the whole list and stops the spinner. Paging and the first load
            // append instead.
            if (swipeRefreshLayout.isRefreshing()){
                swipeRefreshLayout.setRefreshing(false);
                mAdapter.setNewData(res.getResult().getList());
            } else {
                mAdapter.addData(res.getResult().getList());

            }
            // Uses hasMore from the same response to either re-arm or end paging.
            judgeLoadMore(res.getResult().isHasMore());
            // For example, after the first page arrives with marker "m1" and hasMore true, the
            // next load-more request sends "m1" and appends the result. A null marker is stored as
            // the empty string.
            marker=res.getResult().getMarker()==null?"":res.getResult().getMarker();

        }
    }

    @Override
    public void onTrainerSetting(TrainerSettingRes res) {

    }

    @Override
    public void onLivesCount(SuccessResp res) {

    }

    @Override
    public void onCoursesCount(SuccessResp res) {

    }

    @Override
    public void onQuestionSetting(QuestionBean res) {

    }

    @Override
    public void onCollectTrainer(SuccessResp resp) {

    }

    @Override
    public void onIsCollect(CollectionResp resp) {

    }

    @Override
    public void onVisit(SuccessResp resp) {

    }

    @Override
    public void onCancelCollect(SuccessResp resp) {

    }

    /**
     * When more pages exist, this finishes the current load-more and keeps paging enabled.
     * Otherwise it marks the end, so no further load-more requests come.
     */
    private void judgeLoadMore(boolean hasMore) {
        if (hasMore) {
            mAdapter.loadMoreComplete();
            mAdapter.setEnableLoadMore(true);
        } else {
            mAdapter.loadMoreEnd();
        }
    }
    @Override
    public void onLoadMoreRequested() {

        // Requests the page after the stored marker.
        getNetData();
    }
}
