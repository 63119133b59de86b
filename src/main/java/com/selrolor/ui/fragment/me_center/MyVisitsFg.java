/*
 * Shows a paged list of visited items of one type, fetched through the presenter with a text
 * cursor and a page size of ten. The first load, pull-to-refresh and load-more all go through
 * getNetData. onSuccess replaces the list while the refresh spinner is showing and appends
 * otherwise, then stores the next cursor and tells the adapter whether more pages exist. Tapping
 * an item opens a detail screen chosen by its content type, with courses going through a presenter
 * lookup first. A long press asks for confirmation, then removes the entry, and onRemoveVisit
 * drops that row.
 */
package com.selrolor.ui.fragment.me_center;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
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
import com.selrolor.presenter.visit_collection.MyVisitsPresenter;
import com.selrolor.presenter.visit_collection.MyVisitsView;
import com.selrolor.resp.CollectionListResp;
import com.selrolor.resp.CourseDetailResp;
import com.selrolor.resp.bean.CollectionBean;
import com.selrolor.resp.bean.ui.TrainerIdBean;
import com.selrolor.type.TypeId;
import com.selrolor.ui.activity.activities.ActivityDetailActivity;
import com.selrolor.ui.activity.couse_detail.BundleDetailActivity;
import com.selrolor.ui.activity.couse_detail.CourseDetailActivity;
import com.selrolor.ui.activity.couse_detail.LiveDetailActivity;
import com.selrolor.ui.activity.trainer_hall.TeacherStateActivity;
import com.selrolor.ui.adapter.HistoryAdapter;
import com.selrolor.ui.base.BaseFragment;
import com.selrolor.utils.CommonToast;
import com.selrolor.widget.dialog.CommomDialog;

public class MyVisitsFg extends BaseFragment<MyVisitsPresenter> implements MyVisitsView,
        BaseQuickAdapter.RequestLoadMoreListener {

    @Bind(R.id.rv)
    RecyclerView rv;
    @Bind(R.id.swip_refresh)
    SwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.no_data_tv)
    TextView noDataTv;
    private HistoryAdapter mAdapter;
    /**
     * Paging cursor taken from the last response; every reload path sets it back to empty before
     * fetching.
     */
    private String marker = "";
    private int limit = 10;
    /**
     * Read from the arguments in initView and sent with each request, so the fragment has to be
     * created through newInstance.
     */
    private String type;

    public static MyVisitsFg newInstance(String type) {
        MyVisitsFg fragment = new MyVisitsFg();
        Bundle args = new Bundle();
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onNetRefresh(boolean isBtnClick) {
        // The spinner is not started here, so onSuccess takes the append branch; clearing the
        // adapter first keeps page one from landing after the old rows.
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
        type = getArguments().getString("type");
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull already shows the spinner, so onSuccess replaces the list instead of
                // appending.
                marker = "";
                getNetData();
            }
        });
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getActivity());
        rv.setLayoutManager(mLinearLayoutManager);
        mAdapter = new HistoryAdapter();
        mAdapter.setOnLoadMoreListener(this, rv);
        rv.setAdapter(mAdapter);

        mAdapter.setIOnItemClickListener(new HistoryAdapter.IOnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                // Content types other than the four cases below do nothing; courseId holds the
                // content id for every type, not only courses.
                String contentType = mAdapter.getItem(position).getContentType();
                String courseId = mAdapter.getItem(position).getContent().getId();
                switch (contentType) {
                    case "course"://课程
                        // Courses need the detail response first; onCourseDetail then chooses the
                        // live or plain course screen.
                        mPresenter.postCourseDetail(courseId);
                        break;
                    case "activity"://活动
                        startActivity(new Intent(getActivity(), ActivityDetailActivity.class).putExtra(ActivityDetailActivity.ACTIVITY_ID, courseId));
                        break;
                    case "bundle"://套餐
                        jumpAct(courseId, BundleDetailActivity.class);
                        break;
                    case "trainer"://老师
                        jumpAct(courseId, TeacherStateActivity.class);
                        break;
                }
            }

            @Override
            public void OnItemLongClick(final int position) {
                new CommomDialog(getActivity(), R.style.dialog,
                        getString(R.string.is_delete),
                        new CommomDialog.OnCloseListener() {
                            @Override
                            public void onClick(Dialog dialog, boolean confirm) {
                                if (confirm) {
                                    // The item id goes to the server, while position is passed
                                    // back through onRemoveVisit to remove the row.
                                    mPresenter.postRemoveVisit("" +
                                            mAdapter.getItem(position).getId(), position);
                                    dialog.dismiss();
                                }
                            }
                        }).setTitle(getString(R.string.dialog_remind_title)).show();
            }
        });
    }

    @Override
    protected void onPostData(boolean isDataInitiated) {
        super.onPostData(isDataInitiated);
        if (swipeRefreshLayout != null) {
            // Showing the spinner makes onSuccess replace the list with the first page instead of
            // appending it.
            swipeRefreshLayout.setRefreshing(true);
        }
        getNetData();
    }

    /**
     * Sends the id twice: raw under "trainerid", and as a TrainerIdBean serialised by Gson under
     * the TypeId.DATA key.
     */
    private void jumpAct(String id, Class<?> jumpClass) {
        Gson gson = new Gson();
        TrainerIdBean trainerIdBean = new TrainerIdBean();
        trainerIdBean.setId("" + id);
        Bundle bundle = new Bundle();
        bundle.putString(TypeId.DATA.getContent(), gson.toJson(trainerIdBean));
        Intent it = new Intent(getActivity(), jumpClass);
        it.putExtra("trainerid", id);
        it.putExtras(bundle);
        startActivity(it);
    }

    @Override
    protected MyVisitsPresenter createPresenter() {
        return new MyVisitsPresenter(this);
    }

    private void getNetData() {
        mPresenter.postCollectVisits(type, marker, limit);
    }

    @Override
    public void onLoadMoreRequested() {
        getNetData();
    }

    @Override
    public void onSuccess(CollectionListResp successResp) {
        loadNormalView();
        if (swipeRefreshLayout != null) {
            // The spinner state tells a fresh first page from a load-more page: while spinning,
            // the adapter data is replaced and the spinner stopped; otherwise the page is
            // appended.
            if (swipeRefreshLayout.isRefreshing()) {
                mAdapter.setNewData(successResp.getResult().getList());
                swipeRefreshLayout.setRefreshing(false);
            } else {
                mAdapter.addData(successResp.getResult().getList());
            }
            marker = successResp.getResult().getMarker();
            // A missing marker becomes empty, the same value a reset uses.
            marker = marker == null ? "" : marker;

            // With no further pages the adapter shows its end state; otherwise it finishes the
            // current load and re-enables load-more.
            if (!successResp.getResult().isHasMore()) {
                mAdapter.loadMoreEnd();
            } else {
                mAdapter.loadMoreComplete();
                mAdapter.setEnableLoadMore(true);
            }
            // The empty label shows only when the adapter holds no rows after this page.
            noDataTv.setVisibility(mAdapter.getData().size() == 0 ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onRemoveVisit(int position) {
        mAdapter.remove(position);
        CommonToast.showToast(getString(R.string.delete_success));
        // Removing the last row brings back the empty label.
        noDataTv.setVisibility(mAdapter.getData().size() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onCourseDetail(CourseDetailResp resp, String courseId) {
        // A result type of "6" opens the live detail screen, and any other type opens the plain
        // course detail, both through jumpAct with the same course id.
        if (resp.getResult().getType().equals("6")) {
            jumpAct(courseId, LiveDetailActivity.class);
        } else {
            jumpAct(courseId, CourseDetailActivity.class);
        }
    }
}
