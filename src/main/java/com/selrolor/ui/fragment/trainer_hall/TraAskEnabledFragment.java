/*
 * Shows a trainer's answered questions as a paged list and lets the user pay to hear an answer,
 * then plays its recording. refreshData asks the presenter for a page (trainer id from the
 * arguments, marker, 10 rows) and also for the user's stored credit. onSuccess fills or extends
 * the adapter, and onFianceOverall keeps the credit in restMoney. A tap on a row's answer plays
 * it, shows a notice, or opens a pay dialog whose confirm calls postQuestionBuy. onQuestionPay
 * then either plays a returned resource at once or hands the pay info to WeChat and reloads page
 * one on success.
 */
package com.selrolor.ui.fragment.trainer_hall;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.selrolor.R;
import com.selrolor.presenter.traier.AnswerPresenter;
import com.selrolor.presenter.traier.AnswerView;
import com.selrolor.resp.AnswerResp;
import com.selrolor.resp.QuestionDetailResp;
import com.selrolor.resp.QuestionHomeResp;
import com.selrolor.resp.StorePayRes;
import com.selrolor.resp.SuccessIntResp;
import com.selrolor.resp.bean.CreditBean;
import com.selrolor.share.ShowShareDialog;
import com.selrolor.type.ShareType;
import com.selrolor.ui.activity.trainer_hall.AQDetailActivity;
import com.selrolor.ui.adapter.AnswerAdapter;
import com.selrolor.ui.base.BaseFragment;
import com.selrolor.ui.module.MediaPlayerIns;
import com.selrolor.ui.module.WxPayModule;
import com.selrolor.utils.CommonToast;
import com.selrolor.utils.CommonUtils;
import com.selrolor.widget.dialog.CommomPayDialog;

public class TraAskEnabledFragment extends BaseFragment<AnswerPresenter> implements AnswerView,
        BaseQuickAdapter.RequestLoadMoreListener {

    @Bind(R.id.rv)
    RecyclerView mReView;

    // 没数据时的图片；
    @Bind(R.id.no_data_bg)
    ImageView no_data_bgIv;

    // 没数据时的文字；
    @Bind(R.id.no_data_tv)
    TextView no_data_tv;

    @Bind(R.id.refresh)
    SwipeRefreshLayout refreshLayout;
    private AnswerAdapter mAdapter;

    /**
     * Empty means the next page response replaces the list; any other value makes it an appended
     * page.
     */
    private String marker = "";

    private static final int limit = 10;

    private String trainerId;

    private WxPayModule wxPayModule;

    /**
     * Stored credit from the last onFianceOverall reply; it is 0 until that reply arrives.
     */
    private int restMoney;

    /**
     * Read amount of the row last tapped, set before any pay dialog opens; questionPay shows it
     * divided by 100 and uses it to cap the credit offered.
     */
    private double defaultMoney;

    /**
     * Set by the pay dialog's toggle; wxPayFlow applies credit only while it is true.
     */
    private boolean isOpen = false;


    /**
     * Stored in the fragment arguments, so each instance keeps its own id.
     */
    public static TraAskEnabledFragment newInstance(String id) {
        TraAskEnabledFragment liveListFragment = new TraAskEnabledFragment();
        Bundle args = new Bundle();
        args.putString("trainerId", id);
        liveListFragment.setArguments(args);
        return liveListFragment;
    }

    @Override
    protected void onNetRefresh(boolean isBtnClick) {
        // Clearing marker makes the next response replace the list.
        marker = "";
        refreshData();
    }

    @Override
    protected boolean hasFailFrag() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            trainerId = getArguments().getString("trainerId");
        }
    }

    @Override
    protected void setupViews(LayoutInflater inflater) {
        setContentView(inflater, R.layout.fragment_answer_manage);
        setNoTitle();
    }

    private void getResMoney() {
        mPresenter.postUserStoreCredit();
    }

    @Override
    protected void initView() {

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                marker = "";
                refreshData();
            }
        });

        mAdapter = new AnswerAdapter();

        mReView.setLayoutManager(new LinearLayoutManager(getActivity()));

        mReView.setAdapter(mAdapter);

        ((SimpleItemAnimator) mReView.getItemAnimator()).setSupportsChangeAnimations(false);

        // Reaching the end of the list calls onLoadMoreRequested, which reuses refreshData with
        // the current marker.
        mAdapter.setOnLoadMoreListener(this,mReView);

        mAdapter.setIOnMeQuesListener(new AnswerAdapter.IOnMeQuesListener() {

            // 点击回答：已支付则播放，未支付则弹出支付框
            @Override
            public void IOnQuesDeleteListener(int position) {

                // Saved into the field before branching, because questionPay and wxPayFlow read
                // defaultMoney instead of taking it as an argument.
                defaultMoney = mAdapter.getItem(position).getReadAmount();

                // 判断是否支付过了
                if (mAdapter.getItem(position).getPaid() == 1) {

                    // 判断 resource 是否为空，为空的话就是没回答，有resource 就是回答过了，就可以播放录音了；
                    if (mAdapter.getItem(position).getResource() == null) {
                        // A row that is paid but has no resource shows the no-answer notice for
                        // state 3; any other state opens the pay dialog again.
                        if (mAdapter.getItem(position).getState() == 3)
                            CommonToast.showToast(getString(R.string.noanswer));
                        else
                            questionPay(position);
                    } else {
                        String url = mAdapter.getItem(position).getResource().getUrl();
                        // A resource with an empty URL shows a notice instead of playing.
                        if (!TextUtils.isEmpty(url)) {
                            mediaPlay(url, position);
                        } else {
                            CommonToast.showToast(getString(R.string.vedio_url_is_empty));
                        }
                    }
                } else {
                    // Unpaid rows always go to the pay dialog.
                    questionPay(position);
                }

            }

            @Override
            public void IOnDetailListener(int position) {
                Intent it = new Intent(getContext(), AQDetailActivity.class);
                // The detail screen gets the question id and the trainer id; request code 400
                // identifies its result.
                it.putExtra("id", mAdapter.getItem(position).getId());
                it.putExtra("trainerid", trainerId);
                startActivityForResult(it, 400);
            }

            @Override
            public void OnClickShare(int position) {
                ShowShareDialog showShareDialog = new ShowShareDialog();
                // The share uses the trainer id with the QUESTIONDETAIL type; the tapped position
                // is not passed.
                showShareDialog.show(getFragmentManager(), getActivity(), trainerId, ShareType.QUESTIONDETAIL);
            }
        });

        // Loads page one and the credit balance as soon as the views are ready.
        refreshData();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the shared player state when the fragment is destroyed, while onPause only pauses
        // it.
        MediaPlayerIns.clearData();
    }

    @Override
    public void onPause() {
        super.onPause();
        MediaPlayerIns.pausePlay();
    }

    private void questionPay(int position) {
        // The dialog gets the price divided by 100 and the credit that could be applied, the
        // smaller of restMoney and defaultMoney. Example: readAmount 500 with restMoney 300 gives
        // 5.0 and 300; with restMoney 800 it gives 5.0 and 500.
        new CommomPayDialog(getContext(), R.style.dialog, defaultMoney / 100,
                restMoney > defaultMoney ? (int) defaultMoney : restMoney
                , new CommomPayDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                // Only a confirm starts the purchase, and dismiss is called here only on that
                // path.
                if (confirm) {
                    wxPayFlow(position);
                    dialog.dismiss();
                }
            }
        }, new CommomPayDialog.OnonToggleListener() {
            @Override
            public void onToggleMonery(boolean open) {
                isOpen = open;
            }
        }).setTitle(getString(R.string.dialog_remind_title)).show();

    }

    private void wxPayFlow(int position) {
        Gson gson = new Gson();
        // The credit applied is the smaller of restMoney and defaultMoney when the toggle is on,
        // else 0. The value goes through its string form and is parsed back before being
        // truncated. Example: defaultMoney 500.0 with restMoney 800 gives "500.0", which is parsed
        // and cast to 500; with restMoney 300 it gives 300.
        int rest = isOpen ? (int) Double.parseDouble(restMoney >= defaultMoney ? defaultMoney + "" : restMoney + "") : 0;
        CreditBean creditBean = new CreditBean();
        creditBean.setBasic(rest);
        // The position is sent along so onQuestionPay can update the same row; the credit goes as
        // the JSON of a CreditBean.
        mPresenter.postQuestionBuy(mAdapter.getItem(position).getId(), "wechat", CommonUtils.getPayInfo(), gson.toJson(creditBean), position);

    }

    private void mediaPlay(String url, int position) {
        // Only the presence of the URL is checked; the player receives the position and the
        // adapter, not the URL.
        if (TextUtils.isEmpty(url)) {
            CommonToast.showToast(getString(R.string.vedio_url_is_empty));
        } else {
            MediaPlayerIns.play(position, getActivity(), mAdapter, 0);
        }
    }

    @Override
    public void onQuestionPay(StorePayRes storePayRes, int position) {

        // A resource in the reply means the answer is available without a WeChat payment. It is
        // stored on the row at that position, which is marked paid, before playback.
        if (storePayRes.getResult().getResource() != null) {
            mAdapter.getData().get(position).setResource(storePayRes.getResult().getResource());
            mAdapter.getData().get(position).setPaid(1);
            // Requests the balance again, since credit may have been spent on this purchase.
            getResMoney();
            mediaPlay(storePayRes.getResult().getResource().getUrl(), position);
        } else {
            // Created on first need and reused for later payments.
            if (wxPayModule == null) {
                wxPayModule = new WxPayModule();
            }
            wxPayModule.sendRequest(getActivity(), storePayRes.getResult().getPayInfo(), new WxPayModule.IOnPayListener() {
                @Override
                public void IOnSuccess() {
                    // After a WeChat payment succeeds, the list reloads from page one so the paid
                    // row is fetched again; a failed payment changes nothing.
                    marker = "";
                    refreshData();
                }

                @Override
                public void IOnFailed() {

                }
            });
        }

    }

    @Override
    public void onFianceOverall(SuccessIntResp resp) {
        // Overwrites restMoney; questionPay and wxPayFlow use the latest value.
        restMoney = resp.getResult();
    }

    @Override
    protected AnswerPresenter createPresenter() {
        return new AnswerPresenter(this);
    }

    private void refreshData() {
        // A null marker is sent as an empty string. Every call, including each load-more, also
        // requests the credit balance.
        mPresenter.postQuestionRoster(trainerId, marker == null ? "" : marker, limit);
        getResMoney();
    }

    @Override
    public void onLoadMoreRequested() {
        refreshData();
    }

    @Override
    public void onQuestionDetail(QuestionDetailResp resp) {

    }

    @Override
    public void onSuccess(AnswerResp resp) {

        // The empty state appears only when the first page is empty; marker is read here before it
        // is replaced below.
        if (TextUtils.isEmpty(marker) && resp.getResult().getList().size() == 0){
            no_data_bgIv.setVisibility(View.VISIBLE);
            no_data_tv.setVisibility(View.VISIBLE);
        } else {
            no_data_bgIv.setVisibility(View.GONE);
            no_data_tv.setVisibility(View.GONE);
        }

        // An empty marker replaces the rows and stops the refresh spinner; any other marker
        // appends the rows and closes the load-more state.
        if (TextUtils.isEmpty(marker)) {
            refreshLayout.setRefreshing(false);
            mAdapter.setNewData(resp.getResult().getList());
        } else {
            mAdapter.addData(resp.getResult().getList());
            mAdapter.loadMoreComplete();
        }

        marker = resp.getResult().getMarker();

        // With no more pages, loading is marked finished; otherwise load-more stays enabled for
        // the next scroll.
        if (!resp.getResult().isHasMore()){
            mAdapter.loadMoreEnd();
        }else {
            mAdapter.setEnableLoadMore(true);
        }
    }

    @Override
    public void onQuestionHome(QuestionHomeResp resp) {

    }

    @Override
    public void showErrorMessage(String result) {
        // refreshLayout is null after unbinding, hence the check before stopping the spinner.
        if (refreshLayout != null && refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
        CommonToast.showToast(result);
    }
}
