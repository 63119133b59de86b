/*
 * Lists featured trainers and recent paid questions, and lets the user unlock and play a
 * question's answer. getNetData asks for the credit balance and the home data; onFianceOverall
 * stores the balance and onQuestionHome rebuilds both lists. Tapping an unpaid question opens a
 * pay dialog whose credit toggle and price feed wxPayFlow, which posts the purchase. onQuestionPay
 * then either plays the returned resource or runs WeChat pay. MediaPlayerIns is shared playback
 * state, paused in onPause and cleared in onDestroy.
 */
package com.selrolor.ui.activity.me_center;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.selrolor.R;
import com.selrolor.bean.net.LeanAskListBean;
import com.selrolor.presenter.me_center.QuestionHomePresenter;
import com.selrolor.presenter.me_center.QuestionHomeView;
import com.selrolor.resp.QuestionHomeResp;
import com.selrolor.resp.StorePayRes;
import com.selrolor.resp.SuccessIntResp;
import com.selrolor.resp.bean.CreditBean;
import com.selrolor.resp.bean.ui.TrainerBean;
import com.selrolor.share.ShowShareDialog;
import com.selrolor.type.ShareType;
import com.selrolor.ui.activity.trainer_hall.AQDetailActivity;
import com.selrolor.ui.activity.trainer_hall.TeacherStateActivity;
import com.selrolor.ui.activity.trainer_hall.TrainerCategoryActivity;
import com.selrolor.ui.adapter.QuestionHomeAdapt;
import com.selrolor.ui.adapter.QuestionHomeAskAdapt;
import com.selrolor.ui.base.BaseActivity;
import com.selrolor.ui.module.MediaPlayerIns;
import com.selrolor.ui.module.WxPayModule;
import com.selrolor.utils.CommonToast;
import com.selrolor.utils.CommonUtils;
import com.selrolor.widget.dialog.CommomPayDialog;

import java.util.List;

public class QuestionHomeActivity extends BaseActivity<QuestionHomePresenter>
        implements QuestionHomeView, BaseQuickAdapter.RequestLoadMoreListener {
    @Bind(R.id.detailrv)
    RecyclerView mReView;

    @Bind(R.id.detail_coureserv)
    RecyclerView mCourseReView;

    @Bind(R.id.trainer_more)
    TextView trainer_more;

    /**
     * Created on the first WeChat payment and reused for later ones.
     */
    private WxPayModule wxPayModule;
    QuestionHomeAdapt mAdapter;
    QuestionHomeAskAdapt mAskAdapter;

    /**
     * Credit toggle of the pay dialog. Only the dialog's toggle callback changes it; nothing
     * resets it between dialogs.
     */
    private boolean isOpen = false;
    /**
     * Price of the question being paid, in hundredths of the displayed amount, since questionPay
     * shows defaultMoney / 100.0.
     */
    private int defaultMoney;
    /**
     * Credit balance from onFianceOverall. It stays 0 until that reply arrives, so the pay dialog
     * offers no credit before then.
     */
    private int restMoney;

    @Override
    protected QuestionHomePresenter createPresenter() {
        return new QuestionHomePresenter(this);
    }

    @Override
    protected void setupViews() {
        setTitle(getString(R.string.questionhome));
        (( SimpleItemAnimator ) mCourseReView.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    @Override
    protected void onNetRefresh(boolean isBtnClick) {
        getNetData();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_qa_list);
        // The requests go out right after the layout is set, and the more-trainers text opens the
        // trainer category screen.
        getNetData();
        trainer_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(QuestionHomeActivity.this, TrainerCategoryActivity.class));
            }
        });
    }

    private void getNetData() {
        mPresenter.postUserStoreCredit();
        mPresenter.postQuestionHome();
    }

    /**
     * Each reply builds new adapters, so a refresh replaces both lists and their listeners.
     * Trainer rows use this reply's list and open TeacherStateActivity with the id as a string and
     * type 0.
     */
    @Override
    public void onQuestionHome(QuestionHomeResp resp) {
        final List<TrainerBean> trainerBeanList = resp.getResult().getTrainers();
        mAdapter = new QuestionHomeAdapt(this);
        mReView.setLayoutManager(new LinearLayoutManager(this));
        mReView.setAdapter(mAdapter);
        mAdapter.setNewData(trainerBeanList);
        mAdapter.setIOnMeQuesListener(new QuestionHomeAdapt.IOnMeQuesListener() {
            @Override
            public void OnBtnClick(int position) {
                Intent it = new Intent(QuestionHomeActivity.this, TeacherStateActivity.class);
                it.putExtra("trainerid", "" + trainerBeanList.get(position).getId());
                it.putExtra("type", 0);
                startActivity(it);
            }
        });

        final List<LeanAskListBean> askBeansList = resp.getResult().getQuestions().getList();
        mAskAdapter = new QuestionHomeAskAdapt(this);
        // Nested scrolling is turned off, and change animations are disabled so rows updated by
        // notifyDataSetChanged after a payment are redrawn without a change animation.
        mCourseReView.setNestedScrollingEnabled(false);
        mCourseReView.setLayoutManager(new LinearLayoutManager(this));
        mCourseReView.setAdapter(mAskAdapter);
        (( SimpleItemAnimator ) mCourseReView.getItemAnimator()).setSupportsChangeAnimations(false);
        mAskAdapter.setNewData(askBeansList);
        mAskAdapter.setIOnMeQuesListener(new QuestionHomeAskAdapt.IOnMeQuesListener() {
            @Override
            public void IOnQuesDeleteListener(int position) {
                // Paid rows (paid == 1) play their resource URL, or show a toast when it is empty.
                // Unpaid rows record the read amount as the price and open the pay dialog.
                if (mAskAdapter.getItem(position).getPaid() == 1) {
                    String url = mAskAdapter.getItem(position).getResource().getUrl();
                    if (!TextUtils.isEmpty(url)) {
                        mediaPlay(url, position);
                    } else {
                        CommonToast.showToast(getString(R.string.vedio_url_is_empty));
                    }
                } else {
                    defaultMoney = mAskAdapter.getItem(position).getReadAmount();
                    questionPay(position);
                }
            }

            @Override
            public void IOnDetailListener(final int position) {
                Intent it = new Intent(QuestionHomeActivity.this, AQDetailActivity.class);
                it.putExtra("id", mAskAdapter.getItem(position).getId());
                startActivity(it);
            }

            @Override
            public void OnClickShare(int position) {
                ShowShareDialog showShareDialog = new ShowShareDialog();
                // The share dialog gets the trainer's id, not the question's, together with the
                // question detail share type.
                showShareDialog.show(getSupportFragmentManager(), QuestionHomeActivity.this, "" + mAskAdapter.getItem(position).getTrainer().getId(), ShareType.QUESTIONDETAIL);
            }

            @Override
            public void OnTrainerDetail(String trainerId) {
                // An empty trainer id is ignored.
                if (!TextUtils.isEmpty(trainerId)) {
                    Intent it = new Intent(QuestionHomeActivity.this, TeacherStateActivity.class);
                    it.putExtra("trainerid", trainerId);
                    startActivity(it);
                }
            }
        });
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

    @Override
    public void onQuestionPay(final StorePayRes storePayRes, final int position) {
        // A resource in the result means the question is already unlocked, so it is marked paid
        // and played without WeChat. Otherwise the row is marked paid only when WeChat reports
        // success, and the list is fetched again for the answer; failure leaves it unpaid.
        if (storePayRes.getResult().getResource() != null) {
            mAskAdapter.getData().get(position).setPaid(1);
            mAskAdapter.getData().get(position).setResource(storePayRes.getResult().getResource());
            mAskAdapter.notifyDataSetChanged();
            mediaPlay(storePayRes.getResult().getResource().getUrl(), position);
        } else {
            if (wxPayModule == null) {
                wxPayModule = new WxPayModule();
            }
            wxPayModule.sendRequest(this, storePayRes.getResult().getPayInfo(), new WxPayModule.IOnPayListener() {
                @Override
                public void IOnSuccess() {
                    mAskAdapter.getData().get(position).setPaid(1);
                    mAskAdapter.notifyDataSetChanged();
                    // Reloading fetches the balance and the home data again, which rebuilds both
                    // adapters.
                    getNetData();
                }

                @Override
                public void IOnFailed() {
                }
            });
        }
    }

    /**
     * Only checks that url is non-empty; MediaPlayerIns.play is given the row position and the
     * adapter, not the url.
     */
    private void mediaPlay(String url, final int position) {
        if (TextUtils.isEmpty(url)) {
            CommonToast.showToast(getString(R.string.vedio_url_is_empty));
        } else {
            MediaPlayerIns.play(position, this, mAskAdapter, 4);
        }
    }

    @Override
    public void onLoadMoreRequested() {

    }

    /**
     * The dialog shows the price as defaultMoney / 100.0 and offers the smaller of balance and
     * price as credit: a balance of 100 and a price of 250 show 2.5 and offer 100. Only a confirm
     * starts payment and dismisses the dialog.
     */
    private void questionPay(final int position) {
        new CommomPayDialog(this, R.style.dialog,
                defaultMoney / 100.0, restMoney >= defaultMoney ? defaultMoney : restMoney, new CommomPayDialog.OnCloseListener() {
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
     * The credit used, basic, is that same smaller value when the toggle is on and 0 when it is
     * off; the round trip through a string and parseDouble leaves the int unchanged. It is sent as
     * CreditBean JSON with the question id, the "wechat" channel and the pay info, and the row
     * position comes back in onQuestionPay.
     */
    private void wxPayFlow(int position) {
        int basic = 0;
        if (isOpen) {
            basic = ( int ) Double.parseDouble(restMoney >= defaultMoney ? defaultMoney + "" : restMoney + "");
        } else {
            basic = 0;
        }
        CreditBean creditBean = new CreditBean();
        creditBean.setBasic(basic);
        Gson gson = new Gson();
        mPresenter.postQuestionBuy(mAskAdapter.getItem(position).getId(), "wechat", CommonUtils.getPayInfo(), gson.toJson(creditBean), position);
    }

    @Override
    public void onFianceOverall(SuccessIntResp resp) {
        restMoney = resp.getResult();
    }
}
