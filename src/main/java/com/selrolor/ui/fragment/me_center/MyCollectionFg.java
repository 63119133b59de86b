/*
 * Shows a paged, pull-to-refresh list of the collection entries of one type, fetched through
 * MyCollectionPresenter with a server-issued marker as the paging cursor. A fetch starts from
 * onPostData, a pull, a refresh or a scroll to the end, and every fetch goes through getNetData.
 * onSuccess checks whether the refresh spinner is on to decide whether the page replaces or
 * extends the list. A tap on a row opens a screen chosen by its content type; courses first go
 * through a detail request whose reply, onCourseDetail, picks the screen. A long press asks for
 * confirmation, and the presenter's reply, onCancelCollect, removes the row.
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
import com.selrolor.presenter.visit_collection.MyCollectionPresenter;
import com.selrolor.presenter.visit_collection.MyCollectionView;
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

public class MyCollectionFg extends BaseFragment<MyCollectionPresenter> implements MyCollectionView, BaseQuickAdapter.RequestLoadMoreListener {
    @Bind(R.id.rv)
    RecyclerView rv;
    @Bind(R.id.swip_refresh)
    SwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.no_data_tv)
    TextView noDataTv;
    /**
     * Paging cursor sent with every request. It is reset to empty whenever the list reloads from
     * the start, and onSuccess replaces it with the server's next marker, storing null as empty.
     */
    private String marker = "";
    private int limit = 10;
    /**
     * Read from the fragment arguments in initView and sent unchanged with every list request.
     */
    private String type;
    private HistoryAdapter mAdapter;

    public static MyCollectionFg newInstance(String type) {
        MyCollectionFg fragment = new MyCollectionFg();
        Bundle args = new Bundle();
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void setupViews(LayoutInflater inflater) {
        setContentView(inflater, R.layout.fragment_common_re_rv);
    }

    @Override
    protected void initView() {
        setNoTitle();
        // Requires creation through newInstance; without arguments, getArguments() is null and
        // this line throws.
        type = getArguments().getString("type");
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The layout has already switched its spinner on for a pull, so onSuccess will
                // replace the list rather than append this first page.
                marker = "";
                getNetData();
            }
        });
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getActivity());
        rv.setLayoutManager(mLinearLayoutManager);
        mAdapter = new HistoryAdapter(true);
        // When the user scrolls to the end, the adapter calls onLoadMoreRequested, which fetches
        // the next page with the current marker.
        mAdapter.setOnLoadMoreListener(this, rv);
        rv.setAdapter(mAdapter);
        mAdapter.setIOnItemClickListener(new HistoryAdapter.IOnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                String contentType = mAdapter.getItem(position).getContentType();
                String courseId = mAdapter.getItem(position).getContent().getId();
                switch (contentType) {
                    case "trainer"://老师
                        jumpAct(courseId,TeacherStateActivity.class);
                        break;
                    case "course"://课程
                        // Courses aren't opened here. The detail request's reply, onCourseDetail,
                        // chooses between the live and the regular course screen.
                        mPresenter.postCourseDetail(courseId);
                        break;
                    case "activity":
                        // Activities receive the raw id under ActivityDetailActivity.ACTIVITY_ID
                        // instead of going through jumpAct.
                        startActivity(new Intent(getActivity(), ActivityDetailActivity.class).putExtra(ActivityDetailActivity.ACTIVITY_ID, courseId));
                        break;
                    case "bundle"://套餐
                        jumpAct(courseId,BundleDetailActivity.class);
                        break;
                    default:
                        break;
                }
            }
            @Override
            public void OnItemLongClick(final int position) {
                new CommomDialog(getActivity(), R.style.dialog, getString(R.string.is_delete), new CommomDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        if (confirm) {
                            // The position is passed along so onCancelCollect can remove the same
                            // row once the server confirms. The dialog is closed only on confirm.
                            mPresenter.postRemoveCollections("" + mAdapter.getItem(position).getId(), position);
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
        // Turning the spinner on before the first fetch makes onSuccess take its replace branch
        // for page one.
        swipeRefreshLayout.setRefreshing(true);
        getNetData();
    }

    @Override
    public void onNetRefresh(boolean isBtnClick) {
        // The spinner is not turned on here, so the result is appended by onSuccess to the list
        // that was just emptied.
        marker = "";
        mAdapter.setNewData(null);
        getNetData();
    }

    @Override
    protected boolean hasFailFrag() {
        return true;
    }

    /**
     * Sends the id twice: as a plain string under "trainerid", and as a TrainerIdBean in JSON
     * under the TypeId.DATA key. A target activity can read either one.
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
    protected MyCollectionPresenter createPresenter() {
        return new MyCollectionPresenter(this);
    }

    private void getNetData() {
        mPresenter.postCollections(type, marker, limit);
    }

    @Override
    public void onLoadMoreRequested() {
        getNetData();
    }

    @Override
    public void onSuccess(CollectionListResp successResp) {
        // The fields are nulled on unbind, so a reply that arrives after the views are gone is
        // dropped here.
        if (swipeRefreshLayout == null) {
            return;
        }
        // For example, after a pull the spinner is on, so the page replaces the list and the
        // spinner stops. A later scroll to the end leaves the spinner off, so that next page is
        // appended.
        if (swipeRefreshLayout.isRefreshing()) {
            mAdapter.setNewData(successResp.getResult().getList());
            swipeRefreshLayout.setRefreshing(false);
        } else {
            mAdapter.addData(successResp.getResult().getList());
        }
        marker = successResp.getResult().getMarker();
        marker = marker == null ? "" : marker;
        // With no more pages, loadMoreEnd stops further load-more calls. Otherwise the current
        // load is marked complete and load-more is switched back on.
        if (!successResp.getResult().isHasMore()) {
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.loadMoreComplete();
            mAdapter.setEnableLoadMore(true);
        }
        // The empty-state text is shown only when the adapter holds zero rows after this page is
        // applied.
        noDataTv.setVisibility(mAdapter.getData().size() == 0 ? View.VISIBLE : View.GONE);
        loadNormalView();
    }

    @Override
    public void onCancelCollect(int position) {
        // Removes the row whose position was captured at the long press, then updates the
        // empty-state text.
        mAdapter.remove(position);
        CommonToast.showToast(getString(R.string.delete_success));
        noDataTv.setVisibility(mAdapter.getData().size() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onCourseDetail(CourseDetailResp resp, String courseId) {
        // A result type of "6" opens LiveDetailActivity; any other type opens
        // CourseDetailActivity, and both receive the same id through jumpAct.
        if (resp.getResult().getType().equals("6")) {
            jumpAct(courseId, LiveDetailActivity.class);
        } else {
            jumpAct(courseId, CourseDetailActivity.class);
        }
    }
}
