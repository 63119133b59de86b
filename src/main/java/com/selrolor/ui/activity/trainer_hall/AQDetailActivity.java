/*
 * Shows one question followed by a list of trainers, and lets the user pay to unlock an answer and
 * play it. onCreate reads the question id, then getNetData asks the presenter for the question
 * detail and the user's store credit. onQuestionDetail starts a fresh list holding the question
 * and requests the home data. onQuestionHome appends that data's trainers and builds the adapter.
 * Tapping an unpaid row opens a pay dialog, confirming calls postQuestionBuy, and onQuestionPay
 * either unlocks the row at once or runs a WeChat payment first.
 */
package com.selrolor.ui.activity.trainer_hall;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;

import butterknife.Bind;

import com.google.gson.Gson;
import com.selrolor.R;
import com.selrolor.app.ActivityContainers;
import com.selrolor.presenter.traier.AnswerPresenter;
import com.selrolor.presenter.traier.AnswerView;
import com.selrolor.resp.AnswerResp;
import com.selrolor.resp.QuestionDetailResp;
import com.selrolor.resp.QuestionHomeResp;
import com.selrolor.resp.StorePayRes;
import com.selrolor.resp.SuccessIntResp;
import com.selrolor.resp.bean.CreditBean;
import com.selrolor.resp.bean.ui.TrainerBean;
import com.selrolor.resp.bean.ui.TrainerIdBean;
import com.selrolor.share.ShowShareDialog;
import com.selrolor.type.ShareType;
import com.selrolor.type.TypeId;
import com.selrolor.ui.adapter.AnswerDetailAdapter;
import com.selrolor.ui.base.BaseActivity;
import com.selrolor.ui.module.MediaPlayerIns;
import com.selrolor.ui.module.WxPayModule;
import com.selrolor.utils.CommonToast;
import com.selrolor.utils.CommonUtils;
import com.selrolor.widget.dialog.CommomPayDialog;

import java.util.ArrayList;
import java.util.List;

public class AQDetailActivity extends BaseActivity<AnswerPresenter> implements AnswerView {
    /**
     * These are the extra keys used when the question arrives as plain extras instead of the JSON
     * DATA extra. TRAINERID is also the key in results returned to TeacherStateActivity.
     */
    public static final String QUESTIONID = "id";
    public static final String TRAINERID = "trainerid";
    private String trainerId;
    /**
     * Price of the row being bought, taken from its read amount. The dialog shows it divided by
     * 100, so 990 is shown as 9.9.
     */
    private int defaultMoney;
    private AnswerDetailAdapter mAdapter;
    private WxPayModule wxPayModule;
    @Bind(R.id.detailrv)
    RecyclerView mReView;
    /**
     * Row 0 is the question detail and later rows are trainer entries of type 1. The list is
     * replaced on each detail response.
     */
    List<QuestionDetailResp> listBeans = new ArrayList<>();
    /**
     * Whether the credit toggle in the pay dialog is on; wxPayFlow reads it.
     */
    private boolean isOpen = false;
    private String questionId;
    /**
     * The user's credit from onFianceOverall. It is 0 until that response arrives.
     */
    private int restMoney;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_answer_detail);
        Bundle bundle = getIntent().getExtras();
        Intent in = getIntent();
        if (bundle != null) {
            questionId = bundle.getString(TypeId.DATA.getContent());
        }
        // When the DATA extra is present, it is JSON whose id becomes questionId. Otherwise both
        // ids come from plain extras, so trainerId is only set on that path.
        if (!TextUtils.isEmpty(questionId)) {
            Gson gson = new Gson();
            TrainerIdBean trainerIdBean = gson.fromJson(questionId, TrainerIdBean.class);
            questionId = "" + trainerIdBean.getId();
        } else {
            trainerId = in.getStringExtra(TRAINERID);
            questionId = in.getStringExtra(QUESTIONID);
        }
        getNetData();
    }

    @Override
    protected AnswerPresenter createPresenter() {
        return new AnswerPresenter(this);
    }


    @Override
    public void onQuestionDetail(QuestionDetailResp questionDetailResp) {
        // A new list on each detail response keeps a refresh from appending trainers to the old
        // rows. The question is always row 0.
        listBeans = new ArrayList<>();
        listBeans.add(questionDetailResp);
        // Trainer rows are requested only after the detail arrives, so they follow the question in
        // the list.
        mPresenter.postQuestionHome();
    }

    @Override
    public void onSuccess(AnswerResp o) {

    }


    @Override
    public void onQuestionHome(QuestionHomeResp resultBeen) {
        List<TrainerBean> trainerBeanList = resultBeen.getResult().getTrainers();
        for (int i = 0; i < trainerBeanList.size(); i++) {
            // Each trainer is wrapped in its own response object with type 1 and an initial
            // play-status label. This lets questions and trainers share one list type.
            QuestionDetailResp.ResultBean leanAskListBean = new QuestionDetailResp.ResultBean();
            QuestionDetailResp questionDetailResp = new QuestionDetailResp();
            leanAskListBean.setType(1);
            leanAskListBean.setTrainer(trainerBeanList.get(i));
            leanAskListBean.setPlaystatus(getString(R.string.pauseplay));
            questionDetailResp.setResult(leanAskListBean);
            listBeans.add(questionDetailResp);
        }

        // Each home response replaces the adapter and layout manager with new ones.
        mAdapter = new AnswerDetailAdapter(AQDetailActivity.this, listBeans);
        mReView.setLayoutManager(new LinearLayoutManager(this));
        mReView.setAdapter(mAdapter);
        mAdapter.setId(questionId);
        mAdapter.setIOnMeQuesListener(new AnswerDetailAdapter.IOnMeQuesListener() {
            @Override
            public void IOnQuesDeleteListener(int postion) {
                // A paid row plays its resource URL at once, with a toast if the URL is empty. An
                // unpaid row stores its read amount as the price and opens the pay dialog.
                if (mAdapter.getItem(postion).getResult().getPaid() == 1) {
                    String url = mAdapter.getItem(postion).getResult().getResource().getUrl();
                    if (!TextUtils.isEmpty(url)) {
                        mediaPlay(url, postion);
                    } else {
                        CommonToast.showToast(getString(R.string.vedio_url_is_empty));
                    }
                } else {
                    defaultMoney = mAdapter.getItem(postion).getResult().getReadAmount();
                    questionPay(postion);
                }
            }

            @Override
            public void OnBtnClick(int position) {
                Intent it = new Intent(AQDetailActivity.this, TeacherStateActivity.class);
                // Passes the tapped trainer's id. If a TeacherStateActivity is already open, the
                // intent is returned as this screen's result instead of starting a second copy.
                // This screen closes in both cases.
                it.putExtra(TRAINERID, "" + listBeans.get(position).getResult().getTrainer().getId());
                it.putExtra("type", 0);
                if (ActivityContainers.getInstance().isActivityExist(TeacherStateActivity.class)) {
                    setResult(RESULT_OK, it);
                } else {
                    startActivity(it);
                }

                finish();
            }

            @Override
            public void OnClickShare(int position) {
                ShowShareDialog showShareDialog = new ShowShareDialog();
                // Shares the tapped row's trainer id with the QUESTIONDETAIL type.
                showShareDialog.show(getSupportFragmentManager(), AQDetailActivity.this, "" + listBeans.get(position).getResult().getTrainer().getId(), ShareType.QUESTIONDETAIL);
            }
        });
        mAdapter.setId(questionId);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the shared player on destroy ends playback with this screen, whereas onPause
        // only pauses it.
        MediaPlayerIns.clearData();
    }

    @Override
    public void onPause() {
        super.onPause();
        MediaPlayerIns.pausePlay();
    }


    @Override
    public void onBackPressed() {
        // Returns the launch trainerId with a fragmentType of "index". trainerId is null when the
        // screen was opened through the DATA extra.
        Intent it = new Intent(this, TeacherStateActivity.class);
        it.putExtra(TRAINERID, trainerId);
        it.putExtra("fragmentType", "index");
        setResult(RESULT_OK, it);
        finish();
        super.onBackPressed();
    }

    private void questionPay(final int position) {
        // The dialog gets the price divided by 100 for display and the credit it can apply, which
        // is the smaller of restMoney and defaultMoney. For example, restMoney 500 and price 990
        // offer 500.
        new CommomPayDialog(this, R.style.dialog, (double) defaultMoney / 100,
                (restMoney > defaultMoney) ? defaultMoney : restMoney, new CommomPayDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                // Only a confirm starts the purchase and dismisses the dialog; on cancel this
                // listener does nothing.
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
        // With the toggle on, the credit is the smaller of restMoney and defaultMoney, otherwise
        // 0. For example, restMoney 1200 and price 990 give 990.
        int credit = isOpen ? (int) Double.parseDouble(restMoney >= defaultMoney ? "" + defaultMoney : "" + restMoney) : 0;

        CreditBean creditBean = new CreditBean();
        Gson gson = new Gson();

        creditBean.setBasic(credit);

        // Sends the row's question id, the "wechat" channel, the pay info and the credit as JSON.
        // The position travels with the request so onQuestionPay updates the same row.
        mPresenter.postQuestionBuy(mAdapter.getItem(position).getResult().getId(), "wechat", CommonUtils.getPayInfo(), gson.toJson(creditBean), position);
    }


    private void mediaPlay(String url, int postion) {
        if (TextUtils.isEmpty(url)) {
            CommonToast.showToast(getString(R.string.vedio_url_is_empty));
        } else {
            // The shared player is given the row position and the adapter rather than the URL.
            MediaPlayerIns.play(postion, this, mAdapter, 2);
        }
    }

    private void getNetData() {
        // Fetches the question and the credit together, so every refresh also updates restMoney.
        mPresenter.postQuestionDetail(questionId);
        getResMoney();
    }

    private void getResMoney() {
        mPresenter.postUserStoreCredit();
    }

    @Override
    public void onQuestionPay(StorePayRes o, final int position) {


        // A returned resource unlocks the row at once and plays it. Without one, the response's
        // pay info is handed to a WeChat payment.
        if (o.getResult().getResource() != null) {
            // Marking the row paid and storing its resource means a later tap plays it instead of
            // asking to pay again.
            mAdapter.getData().get(position).getResult().setPaid(1);
            mAdapter.getData().get(position).getResult().setResource(o.getResult().getResource());
            mAdapter.notifyDataSetChanged();
            mediaPlay(o.getResult().getResource().getUrl(), position);
        } else {
            // The pay module is created on first use and reused for later purchases.
            if (wxPayModule == null) {
                wxPayModule = new WxPayModule();
            }

            wxPayModule.sendRequest(this, o.getResult().getPayInfo(), new WxPayModule.IOnPayListener() {
                @Override
                public void IOnSuccess() {
                    // The row is marked paid only on payment success, and the question is fetched
                    // again for its answer; a failure leaves it unchanged.
                    mAdapter.getData().get(position).getResult().setPaid(1);
                    mAdapter.notifyDataSetChanged();
                    getNetData();
                }

                @Override
                public void IOnFailed() {

                }
            });
        }


    }

    @Override
    public void onFianceOverall(SuccessIntResp resultBeen) {
        // Stores the credit balance that caps the credit offered in the dialog and spent in
        // wxPayFlow.
        restMoney = resultBeen.getResult();
    }

    @Override
    protected void setupViews() {
        // Change animations are also turned off on the list, so a row updated by
        // notifyDataSetChanged after payment redraws without a cross-fade.
        setTitle(getString(R.string.home_questiondateail));
        ((SimpleItemAnimator) mReView.getItemAnimator()).setSupportsChangeAnimations(false);

    }

    @Override
    protected void onNetRefresh(boolean isBtnClick) {
        // A refresh reloads both the question and the credit.
        getNetData();
    }

}
