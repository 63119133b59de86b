/*
 * Shows the user's paged list of listened answers and plays a paid answer's audio when its row is
 * tapped. initView builds the list, wires pull-to-refresh and load-more, then requests the first
 * page. Each request passes through getNetData with the current marker. MeListenPresenter answers
 * in onListenQues, which replaces or appends rows, stores the next cursor and sets the load-more
 * and empty states. Playback goes through the shared MediaPlayerIns, which is paused in onPause
 * and cleared in onDestroy.
 */
package com.selrolor.ui.fragment.me_center;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selrolor.R;
import com.selrolor.presenter.me_center.MeListenPresenter;
import com.selrolor.presenter.me_center.MeListenView;
import com.selrolor.resp.AnswerResp;
import com.selrolor.ui.adapter.MeAskListenAdapter;
import com.selrolor.ui.base.BaseFragment;
import com.selrolor.ui.module.MediaPlayerIns;
import com.selrolor.utils.CommonToast;

public class MeAskListenFragment extends BaseFragment<MeListenPresenter> implements MeListenView, BaseQuickAdapter.RequestLoadMoreListener {

    @Bind(R.id.swip_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.rv)
    RecyclerView rv;
    @Bind(R.id.no_data_tv)
    TextView noDataTv;
    private MeAskListenAdapter meAskListenAdapter;
    /**
     * Page size sent with every list request.
     */
    private int limit = 10;
    /**
     * Paging cursor, where empty asks for the first page. onListenQues overwrites it after each
     * reply and maps null to empty, so it is never null.
     */
    private String marker = "";

    @Override
    protected MeListenPresenter createPresenter() {
        return new MeListenPresenter(this);
    }

    @Override
    protected void onNetRefresh(boolean isBtnClick) {
        // Restarts from the first page: the cursor is cleared, any audio is paused and the rows
        // are emptied, so the reply's addData lands on an empty list.
        marker = "";
        MediaPlayerIns.pausePlay();
        meAskListenAdapter.setNewData(null);
        getNetData();
    }

    @Override
    protected boolean hasFailFrag() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public static MeAskListenFragment newInstance(int currentPosition) {
        MeAskListenFragment fragment = new MeAskListenFragment();
        Bundle args = new Bundle();
        args.putInt("currentPosition", currentPosition);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void setupViews(LayoutInflater inflater) {
        setContentView(inflater, R.layout.fragment_trianer_course);
    }

    /**
     * Used by the first load, pull-to-refresh, retry and load-more alike. Which page comes back
     * depends only on marker at the time of the call.
     */
    private void getNetData() {
        showLoading();
        mPresenter.postGetListen(marker, limit);
    }

    @Override
    protected void initView() {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                marker = "";
                getNetData();
            }
        });
        setNoTitle();
        meAskListenAdapter = new MeAskListenAdapter();
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv.setAdapter(meAskListenAdapter);
        meAskListenAdapter.setOnLoadMoreListener(this, rv);
        ((SimpleItemAnimator) rv.getItemAnimator()).setSupportsChangeAnimations(false);
        meAskListenAdapter.setIOnMeQuesListener(new MeAskListenAdapter.IOnMeQuesListener() {
            @Override
            public void IOnQuesDeleteListener(int position) {

            }

            @Override
            public void IOnDetailListener(int position) {
                // Rows whose paid is not 1 ignore the tap. For a paid row, a missing resource
                // gives a null url, which leads to the empty-url toast instead of playback.
                String url = meAskListenAdapter.getItem(position).getResource() == null ? null
                        : meAskListenAdapter.getItem(position).getResource().getUrl();
                if (meAskListenAdapter.getItem(position).getPaid() == 1) {
                    if (!TextUtils.isEmpty(url)) {
                        mediaPlay(url, position);
                    } else {
                        CommonToast.showToast(getString(R.string.vedio_url_is_empty));
                    }
                }
            }
        });
        getNetData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MediaPlayerIns.clearData();
    }

    @Override
    public void onPause() {
        super.onPause();
        MediaPlayerIns.pausePlay();
    }

    private void mediaPlay(String url, int position) {
        if (TextUtils.isEmpty(url)) {
            CommonToast.showToast(getString(R.string.vedio_url_is_empty));
        } else {
            MediaPlayerIns.play(position, getActivity(), meAskListenAdapter, 1);
        }
    }

    @Override
    public void onListenQues(AnswerResp success) {
        // isRefreshing must be read before it is switched off. True means a pull-to-refresh reply,
        // which replaces the list. False means a first or later page, which is appended: 10 rows
        // and then 10 more make 20.
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
            meAskListenAdapter.setNewData(success.getResult().getList());
        } else {
            meAskListenAdapter.addData(success.getResult().getList());
        }
        marker = success.getResult().getMarker();
        marker = marker == null ? "" : marker;
        // loadMoreEnd stops further load-more callbacks. Otherwise loadMoreComplete closes the
        // current load so that reaching the bottom can ask for the next page.
        if (!success.getResult().isHasMore()) {
            meAskListenAdapter.loadMoreEnd();
        } else {
            meAskListenAdapter.loadMoreComplete();
            meAskListenAdapter.setEnableLoadMore(true);
        }
        // Counts only data rows, so the hint shows when the final list is empty.
        noDataTv.setVisibility(meAskListenAdapter.getData().size() == 0 ? View.VISIBLE : View.GONE);
        dismissLoading();
    }

    @Override
    public void onLoadMoreRequested() {
        getNetData();
    }
}
