/*
 * Shows a trainer's live sessions as a paged list with pull-to-refresh and loading on scroll. Each
 * request goes through the presenter with the trainer id from the arguments, the current marker
 * and a page size of 10. onLivesResponse then either replaces or appends rows, depending on
 * whether marker was empty, stores the next marker and decides whether more pages may load. The
 * marker is the only paging state, so every reset path clears it to an empty string before
 * requesting. Tapping a row opens the detail screen for that live.
 */
package com.selrolor.ui.fragment.trainer_hall;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.selrolor.R;
import com.selrolor.presenter.traier.LiveListPresenter;
import com.selrolor.presenter.traier.LiveListView;
import com.selrolor.resp.LiveListResp;
import com.selrolor.resp.SuccessResp;
import com.selrolor.resp.bean.ui.LiveBean;
import com.selrolor.resp.bean.ui.TrainerIdBean;
import com.selrolor.type.TypeId;
import com.selrolor.ui.activity.couse_detail.LiveDetailActivity;
import com.selrolor.ui.adapter.LiveListAdapter;
import com.selrolor.ui.base.BaseFragment;

import java.util.List;

public class LiveListFragment extends BaseFragment<LiveListPresenter> implements LiveListView, BaseQuickAdapter.RequestLoadMoreListener {

    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;

    @Bind(R.id.srl_refresh)
    SwipeRefreshLayout srlRefresh;

    // 没数据时的图片；
    @Bind(R.id.no_data_bg)
    ImageView no_data_bgIv;

    // 没数据时的文字；
    @Bind(R.id.no_data_tv)
    TextView no_data_tv;

    // 直播列表；
    private LiveListAdapter mLiveListAdapter;

    // 直播分页的游标；
    private String marker = "";

    // 一次分页请求多少个数据;
    private int limit = 10;

    // 主播 ID;
    private String mTrainerId;

    // 要移除的条目;
    private LiveBean mCurrentItem;

    private LinearLayoutManager mLinearLayoutManager;

    /**
     * The id is kept in the fragment's arguments, so each instance keeps its own id.
     */
    public static LiveListFragment getInstance(String trainerId) {
        LiveListFragment liveListFragment = new LiveListFragment();
        Bundle args = new Bundle();
        args.putString("trainerId", trainerId);
        liveListFragment.setArguments(args);
        return liveListFragment;
    }

    @Override
    protected void onNetRefresh(boolean isBtnClick) {
        // Clearing marker makes the response replace the list instead of appending to it.
        marker = "";
        getNetData();
    }

    @Override
    protected boolean hasFailFrag() {
        return true;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null only when the fragment was built without getInstance; mTrainerId then
        // stays null and is passed to the presenter as it is.
        if (getArguments() != null) {
            mTrainerId = getArguments().getString("trainerId");
        }
    }

    @Override
    protected LiveListPresenter createPresenter() {
        return new LiveListPresenter(this);
    }

    @Override
    protected void setupViews(LayoutInflater inflater) {
        setContentView(inflater, R.layout.fragment_live_list);
        setNoTitle();
    }

    @Override
    protected void initView() {
        srlRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                marker = "";
                getNetData();
            }
        });

        mLinearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(mLinearLayoutManager);
        mLiveListAdapter = new LiveListAdapter();
        recyclerView.setAdapter(mLiveListAdapter);
        // Registers this fragment as the load-more listener, so reaching the end of the list calls
        // onLoadMoreRequested with whatever marker the last response stored.
        mLiveListAdapter.setOnLoadMoreListener(this,recyclerView);
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {

                // The detail screen receives the live id wrapped in a TrainerIdBean and serialized
                // to JSON under the TypeId.DATA key, not as a plain extra.
                LiveBean item = mLiveListAdapter.getItem(position);
                Gson gson = new Gson();
                TrainerIdBean trainerIdBean = new TrainerIdBean();
                trainerIdBean.setId(item.getId() + "");

                Bundle bundle = new Bundle();
                bundle.putString(TypeId.DATA.getContent(), gson.toJson(trainerIdBean));
                Intent intent = new Intent(getActivity(), LiveDetailActivity.class);
                intent.putExtras(bundle);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {


            }

        });
        // First page request; marker is still empty at this point.
        getNetData();
    }

    private void getNetData() {
        showLoading();
        // A null marker stored from the last response is sent as an empty string.
        mPresenter.getLives(mTrainerId, marker == null ? "" : marker, limit);
    }

    @Override
    public void onLivesResponse(LiveListResp model) {
        List<LiveBean> list = model.getResult().getList();
        // The empty state appears only for an empty page that is either the first page or arrives
        // while the adapter holds no rows; an empty later page after rows were loaded hides it.
        // This check reads marker before it is overwritten below, so the two steps must keep this
        // order.
        if (list.size() == 0 && (TextUtils.isEmpty(marker) || mLiveListAdapter.getData().size() == 0)){
            no_data_bgIv.setVisibility(View.VISIBLE);
            no_data_tv.setVisibility(View.VISIBLE);
        } else {
            no_data_bgIv.setVisibility(View.GONE);
            no_data_tv.setVisibility(View.GONE);
        }
        // Example: a first call with marker "" gets 10 rows, marker "m1" and hasMore true, so the
        // rows replace the list, marker becomes "m1" and loading stays enabled; the next scroll
        // sends "m1" and its rows are appended.
        if (TextUtils.isEmpty(marker)) {
            srlRefresh.setRefreshing(false);
            mLiveListAdapter.setNewData(list);
        } else {
            mLiveListAdapter.addData(list);
            mLiveListAdapter.loadMoreComplete();
        }

        marker = model.getResult().getMarker();

        // When the response reports no further pages, loadMoreEnd marks loading as finished;
        // otherwise loading is enabled again for the next scroll.
        if (!model.getResult().isHasMore()){
            mLiveListAdapter.loadMoreEnd();
        }else {
            mLiveListAdapter.setEnableLoadMore(true);
        }

        // Pairs with the showLoading call that getNetData makes before every request.
        dismissLoading();
    }

    @Override
    public void onLoadMoreRequested() {
        getNetData();
    }

    @Override
    public void onLiveRemove(SuccessResp model) {

        if (mCurrentItem != null) {
            // Removes the item by equality from the adapter's own list and redraws the whole list;
            // nothing happens while mCurrentItem is null.
            mLiveListAdapter.getData().remove(mCurrentItem);
            mLiveListAdapter.notifyDataSetChanged();
        }
    }


}
