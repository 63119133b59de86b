/*
 * Lists the trainers of one category in a two-column grid with pull-to-refresh and paging. A tap
 * opens that trainer's TeacherStateActivity. The paging cursor lives in the adapter: it is reset
 * to the empty string on refresh, sent with each TrainerListPresenter request, and replaced from
 * each onTrainerList response. Whether a page replaces or extends the grid is decided by whether
 * the swipe spinner is showing.
 */
package com.selrolor.ui.fragment.trainer_hall;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selrolor.R;
import com.selrolor.presenter.traier.TrainerListPresenter;
import com.selrolor.presenter.traier.TrainerListView;
import com.selrolor.resp.TrainerCatsRes;
import com.selrolor.resp.TrainerListRes;
import com.selrolor.type.TypeId;
import com.selrolor.ui.activity.trainer_hall.TeacherStateActivity;
import com.selrolor.ui.adapter.trainer.TrainerListAdapter;
import com.selrolor.ui.base.BaseFragment;

public class TrainerListFg extends BaseFragment<TrainerListPresenter> implements TrainerListView, BaseQuickAdapter.RequestLoadMoreListener {
    @Bind(R.id.rv)
    RecyclerView rv;
    @Bind(R.id.swip_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    private TrainerListAdapter mAdapter;
    private String categoryId;
    /**
     * Page size sent with every request.
     */
    private int limit = 10;

    @Override
    protected void onNetRefresh(boolean isBtnClick) {
        // The adapter exists only after initView, so a retry that comes earlier does not reset the
        // marker.
        if (mAdapter!=null){
            mAdapter.setMarker("");
        }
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

    public static TrainerListFg newInstance(String categoryId) {
        TrainerListFg fragment = new TrainerListFg();
        Bundle args = new Bundle();
        args.putString("categoryId", categoryId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected TrainerListPresenter createPresenter() {
        return new TrainerListPresenter(this);
    }

    @Override
    protected void setupViews(LayoutInflater inflater) {
        setContentView(inflater, R.layout.fragment_trainer_list);
    }

    @Override
    protected void initView() {
        setNoTitle();
        // Read here rather than in onCreate. getArguments() is null unless the fragment was made
        // through newInstance, and then this line throws.
        categoryId = getArguments().getString("categoryId");
        // Two trainers per row.
        rv.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        mAdapter = new TrainerListAdapter();
        rv.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(this, rv);
        getNetData();
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mAdapter.setMarker("");
                getNetData();
            }
        });
        mAdapter.setIOnClickListener(new TrainerListAdapter.IOnItemClick() {
            @Override
            public void onItemCLick(String trainerId) {
                Intent it = new Intent(getActivity(), TeacherStateActivity.class);
                it.putExtra(TypeId.Id.getContent(), trainerId);
                startActivity(it);
            }
        });
    }

    private void getNetData() {
        // For example, the first load sends the category id, the adapter's starting marker and 10.
        // The response then sets the marker used by the next load-more call.
        mPresenter.postUsrTrainerTrainers(categoryId, mAdapter.getMarker(), limit);
    }

    @Override
    public void onTrainerList(TrainerListRes res) {

        // A pull-to-refresh replaces the grid with the first page. The initial load and load-more
        // pages are appended.
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
            mAdapter.setNewData(res.getResult().getList());
        } else {
            mAdapter.addData(res.getResult().getList());
        }
        // The marker is stored exactly as received, including null.
        mAdapter.setMarker(res.getResult().getMarker());
        judgeMore(res.getResult().isHasMore(), mAdapter);
    }

    /**
     * Its adapter parameter shadows the field of the same name, though callers pass that field.
     * With no more pages, paging is ended. Otherwise paging is enabled again and the pending
     * load-more is finished.
     */
    private void judgeMore(boolean hasMore, BaseQuickAdapter mAdapter) {
        if (!hasMore) {
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.setEnableLoadMore(true);
            mAdapter.loadMoreComplete();
        }
    }

    @Override
    public void onTrainerSort(TrainerCatsRes res) {

    }

    @Override
    public void onLoadMoreRequested() {
        getNetData();
    }
}
