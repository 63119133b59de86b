/*
 * Shows the user's paged list of asked questions and lets each row be paid for, played or opened
 * in detail. getNetData asks MeAQPresenter for a page by marker and for the store credit, whose
 * reply sets restMoney. A row tap plays the answer, shows a state toast or opens a payment dialog.
 * Confirming the dialog posts a purchase, and its reply, onQuestionPay, either plays the returned
 * resource or sends a payment request through WxPayModule. A successful payment reopens the dialog
 * for the same row.
 */
package com.selrolor.ui.fragment.me_center;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.google.gson.Gson;
import com.selrolor.R;
import com.selrolor.app.ActivityContainers;
import com.selrolor.presenter.me_center.MeAQPresenter;
import com.selrolor.presenter.me_center.MeAQView;
import com.selrolor.resp.AnswerResp;
import com.selrolor.resp.StorePayRes;
import com.selrolor.resp.SuccessIntResp;
import com.selrolor.resp.bean.CreditBean;
import com.selrolor.ui.activity.trainer_hall.AQDetailActivity;
import com.selrolor.ui.activity.trainer_hall.TeacherStateActivity;
import com.selrolor.ui.adapter.MeAskQuesAdapter;
import com.selrolor.ui.base.BaseFragment;
import com.selrolor.ui.module.MediaPlayerIns;
import com.selrolor.ui.module.WxPayModule;
import com.selrolor.utils.CommonToast;
import com.selrolor.utils.CommonUtils;
import com.selrolor.widget.dialog.CommomPayDialog;

public class MeAskQuestionFragment extends BaseFragment<MeAQPresenter> implements MeAQView, BaseQuickAdapter.RequestLoadMoreListener {

    @Bind(R.id.swip_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.rv)
    RecyclerView rv;
    @Bind(R.id.no_data_tv)
    TextView noDataTv;
    private MeAskQuesAdapter meAskQuesAdapter;
    private int limit = 10;
    /**
     * Paging cursor, where empty means the first page. onAskQues stores each reply's cursor and
     * maps null to empty.
     */
    private String marker = "";
    /**
     * questionPay and wxPayFlow use it clamped to at most defaultMoney.
     */
    private int restMoney;
    /**
     * Price of the row being paid for, copied from its readAmount before each questionPay. The
     * dialog shows it divided by 100, so 250 appears as 2.5.
     */
    private int defaultMoney;
    /**
     * Last state of the dialog's toggle. wxPayFlow sends a nonzero basic only while it is true,
     * and nothing resets it between dialogs.
     */
    private boolean isOpen = false;
    /**
     * Created on the first payment request that needs it, then reused.
     */
    private WxPayModule wxPayModule;

    @Override
    protected MeAQPresenter createPresenter() {
        return new MeAQPresenter(this);
    }

    @Override
    protected void onNetRefresh(boolean isBtnClick) {
        marker = "";
        MediaPlayerIns.pausePlay();
        meAskQuesAdapter.setNewData(null);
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


    public static MeAskQuestionFragment newInstance(int currentPosition) {
        MeAskQuestionFragment fragment = new MeAskQuestionFragment();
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
     * Every list request, load-more included, also refreshes restMoney, so the clamp in
     * questionPay uses the latest credit reported.
     */
    private void getNetData() {
        showLoading();
        mPresenter.postGetAskQuestion(marker, limit);
        mPresenter.postUserStoreCredit();
    }

    @Override
    protected void initView() {
        setNoTitle();
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                marker = "";
                getNetData();
            }
        });
        meAskQuesAdapter = new MeAskQuesAdapter();
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv.setAdapter(meAskQuesAdapter);
        meAskQuesAdapter.setOnLoadMoreListener(this, rv);
        ((SimpleItemAnimator) rv.getItemAnimator()).setSupportsChangeAnimations(false);
        meAskQuesAdapter.setIOnMeQuesListener(new MeAskQuesAdapter.IOnMeQuesListener() {
            @Override
            public void IOnQuesDeleteListener(int position) {
                // The action depends on paid and resource. A paid row with a resource plays its
                // url. A paid row without one shows a toast for state 1 or state 3 and otherwise
                // opens payment. An unpaid row always opens payment, with its readAmount as
                // defaultMoney.
                if (meAskQuesAdapter.getItem(position).getPaid() == 1) {
                    if (meAskQuesAdapter.getItem(position).getResource() == null) {
                        if (meAskQuesAdapter.getItem(position).getState() == 1) {
                            CommonToast.showToast(getString(R.string.wait_teacheranswer));
                        } else if (meAskQuesAdapter.getItem(position).getState() == 3) {
                            CommonToast.showToast(getString(R.string.no_answer));
                        } else {
                            defaultMoney = meAskQuesAdapter.getItem(position).getReadAmount();
                            questionPay(position);
                        }
                    } else {
                        String url = meAskQuesAdapter.getItem(position).getResource().getUrl();
                        if (!TextUtils.isEmpty(url)) {
                            mediaPlay(url, position);
                        } else {
                            CommonToast.showToast(getString(R.string.vedio_url_is_empty));
                        }
                    }
                } else {
                    defaultMoney = meAskQuesAdapter.getItem(position).getReadAmount();
                    questionPay(position);
                }
            }

            @Override
            public void IOnDetailListener(int position) {
                // Any TeacherStateActivity tracked by ActivityContainers is removed first. The
                // detail screen then opens with the row's id under request code 400.
                if (ActivityContainers.getInstance().isActivityExist(TeacherStateActivity.class)) {
                    ActivityContainers.getInstance().removeActivityByClass(TeacherStateActivity.class);
                }
                Intent it = new Intent(getContext(), AQDetailActivity.class);
                it.putExtra("id", meAskQuesAdapter.getItem(position).getId());
                startActivityForResult(it, 400);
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
            MediaPlayerIns.play(position, getActivity(), meAskQuesAdapter, 3);
        }
    }

    /**
     * The dialog gets the price in display units and the credit clamped to the price: credit 500
     * against price 300 offers 300, and credit 100 offers 100. Only a confirm click acts, and it
     * runs wxPayFlow before dismissing.
     */
    private void questionPay(final int position) {
        int restMoney =  (this.restMoney >= defaultMoney ? defaultMoney : this.restMoney);
            new CommomPayDialog(getContext(), R.style.dialog, defaultMoney / 100.0, restMoney, new CommomPayDialog.OnCloseListener() {
                @Override
                public void onClick(Dialog dialog, boolean confirm) {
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


    /**
     * basic is 0 when the toggle is off. When it is on, credit 500 and price 300 clamp to 300,
     * which is below 30000, so basic is 300. It is sent as CreditBean JSON along with the row id,
     * the wechat channel and the position that onQuestionPay receives back.
     */
    private void wxPayFlow(int position) {
        int basic = 0;
        int restMoney = (this.restMoney >= defaultMoney ? defaultMoney : this.restMoney);
        basic = isOpen ? (int) Double.parseDouble(restMoney >= defaultMoney * 100 ? "" + defaultMoney * 100 : "" + restMoney) : 0;
        CreditBean creditBean = new CreditBean();
        creditBean.setBasic(basic);
        Gson gson = new Gson();
        mPresenter.postQuestionBuy(meAskQuesAdapter.getItem(position).getId(), "wechat", CommonUtils.getPayInfo(), position, gson.toJson(creditBean));
    }

    @Override
    public void onAskQues(AnswerResp success) {
        // The refresh indicator decides between replacing and appending, so it is read before it
        // is cleared. When hasMore is true, load-more is re-enabled; otherwise it is ended.
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
            meAskQuesAdapter.setNewData(success.getResult().getList());
        } else {
            meAskQuesAdapter.addData(success.getResult().getList());
        }
        marker = success.getResult().getMarker();
        marker = marker == null ? "" : marker;
        if (!success.getResult().isHasMore()) {
            meAskQuesAdapter.loadMoreEnd();
        } else {
            meAskQuesAdapter.setEnableLoadMore(true);
            meAskQuesAdapter.loadMoreComplete();
        }
        noDataTv.setVisibility(meAskQuesAdapter.getData().size() == 0 ? View.VISIBLE : View.GONE);
        dismissLoading();
    }

    @Override
    public void onQuestionPay(StorePayRes storePayRes, final int pos) {
        // A returned resource is stored on the row at pos and played at once. pos is the index
        // captured when the purchase was posted, so it assumes the list has not changed since
        // then.
        if (storePayRes.getResult().getResource() != null) {
            meAskQuesAdapter.getData().get(pos).setResource(storePayRes.getResult().getResource());
            mediaPlay(storePayRes.getResult().getResource().getUrl(), pos);
        } else {
            if (wxPayModule == null) {
                wxPayModule = new WxPayModule();
            }

            // Only success has an effect: it calls questionPay for the same row, reopening the
            // dialog with the current defaultMoney and restMoney. Failure leaves the screen as it
            // is.
            wxPayModule.sendRequest(getActivity(), storePayRes.getResult().getPayInfo(), new WxPayModule.IOnPayListener() {
                @Override
                public void IOnSuccess() {
                    questionPay(pos);
                }

                @Override
                public void IOnFailed() {

                }
            });
        }
    }

    @Override
    public void onFianceOverall(SuccessIntResp resp) {
        // Overwritten by each credit reply. Until the first reply it stays 0, so the clamp offers
        // no credit.
        restMoney = resp.getResult();
    }

    @Override
    public void onLoadMoreRequested() {
        getNetData();
    }
}
