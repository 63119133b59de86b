/*
 * Question-and-answer tab that loads the user's stored-credit balance and the Q&A home data, then
 * shows trainers in one list and questions in another. Tapping a question's media plays it once
 * paid; otherwise a pay dialog opens, the purchase goes through the presenter, and the reply
 * either unlocks and plays the media at once or hands payment info to WeChat pay. restMoney,
 * defaultMoney and isOpen are shared across these steps: the balance reply sets restMoney,
 * defaultMoney must be set before questionPay, and the dialog toggle sets isOpen for wxPayFlow.
 */
package com.selrolor.ui.fragment.tabbar;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.selrolor.HomeMainActivity;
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
import com.selrolor.ui.base.BaseFragment;
import com.selrolor.ui.module.MediaPlayerIns;
import com.selrolor.ui.module.WxPayModule;
import com.selrolor.utils.CommonToast;
import com.selrolor.utils.CommonUtils;
import com.selrolor.widget.dialog.CommomPayDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QAListFragment extends BaseFragment<QuestionHomePresenter> implements
        QuestionHomeView, BaseQuickAdapter.RequestLoadMoreListener {

    @Bind(R.id.detailrv)
    RecyclerView mReView;

    @Bind(R.id.detail_coureserv)
    RecyclerView mCourseReView;

    @Bind(R.id.trainer_more)
    TextView trainer_more;

    /**
     * Set by the pay dialog's toggle and read by wxPayFlow to decide whether stored credit is
     * spent.
     */
    private boolean isOpen = false;


    @Override
    protected void onNetRefresh(boolean isBtnClick) {
        getNetData();
    }

    @Override
    protected boolean hasFailFrag() {
        return true;
    }

    /**
     * Set asynchronously by onFianceOverall and 0 until that reply arrives, so a purchase started
     * earlier offers and spends no credit.
     */
    private int restMoney;  //账户余额

    /**
     * Both adapters are recreated on every onQuestionHome reply.
     */
    QuestionHomeAdapt mAdapter;
    QuestionHomeAskAdapt mAskAdapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    public static QAListFragment newInstance() {
        QAListFragment fragment = new QAListFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected QuestionHomePresenter createPresenter() {
        return new QuestionHomePresenter(this);
    }

    @Override
    protected void setupViews(LayoutInflater inflater) {
        setContentView(inflater, R.layout.common_qa_list);
    }

    @Override
    protected void initView() {
        setNoTitle();
        ((SimpleItemAnimator) mCourseReView.getItemAnimator()).setSupportsChangeAnimations(false);

        // Loading starts before mapKeyPosition is filled below, but the map is read only when
        // trainer_more is clicked.
        getNetData();


        trainer_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switches to the trainer tab when the host's bottom bar has one, and otherwise
                // opens the trainer category screen.
                if (mapKeyPosition.get("trainer") != null) {
                    int position = mapKeyPosition.get("trainer");
                    ((HomeMainActivity) getActivity()).setCurrentTab(position);
                } else {
                    startActivity(new Intent(getActivity(), TrainerCategoryActivity.class));
                }
            }
        });


        // Tab indices follow the host's list order; a repeated key keeps its last index.
        List<String> bottomList = ((HomeMainActivity) getActivity()).getActList();

        for (int i = 0; i < bottomList.size(); i++) {
            String bArrays = bottomList.get(i);
            mapKeyPosition.put(bArrays, i);
        }

    }

    private Map<String, Integer> mapKeyPosition = new HashMap<>();

    /**
     * 获取余额与问答首页数据
     */
    private void getNetData() {
        // Two separate requests are made: the balance reply sets restMoney, and the home reply
        // rebuilds both lists.
        mPresenter.postUserStoreCredit();
        mPresenter.postQuestionHome();
    }

    /**
     * The dialog receives this value divided by 100.0, e.g. 250 is shown as 2.5.
     */
    private int defaultMoney = 0; //选中的提问答案的费用

    @Override
    public void onQuestionHome(QuestionHomeResp model) {

        // Each reply replaces both adapters and their listeners rather than appending, so
        // load-more and post-payment reloads redraw the full lists.
        final List<TrainerBean> trainerBeanList = model.getResult().getTrainers();
        mAdapter = new QuestionHomeAdapt(getActivity());
        mReView.setLayoutManager(new LinearLayoutManager(getActivity()));

        mReView.setAdapter(mAdapter);
        mAdapter.setNewData(trainerBeanList);

        mAdapter.setIOnMeQuesListener(new QuestionHomeAdapt.IOnMeQuesListener() {
            @Override
            public void OnBtnClick(int position) {
                Intent it = new Intent(getActivity(), TeacherStateActivity.class);
                // The numeric trainer id is sent as a string, together with type 0.
                it.putExtra("trainerid", "" + trainerBeanList.get(position).getId());
                it.putExtra("type", 0);
                startActivity(it);
            }
        });


        //ask
        final List<LeanAskListBean> askBeansList = model.getResult().getQuestions().getList();


        mAskAdapter = new QuestionHomeAskAdapt(getActivity());
        // Nested scrolling is off, so drags on this list pass to an enclosing scrolling parent.
        mCourseReView.setNestedScrollingEnabled(false);
        mCourseReView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mCourseReView.setAdapter(mAskAdapter);
        ((SimpleItemAnimator) mCourseReView.getItemAnimator()).setSupportsChangeAnimations(false);
        mAskAdapter.setNewData(askBeansList);

        mAskAdapter.setIOnMeQuesListener(new QuestionHomeAskAdapt.IOnMeQuesListener() {
            @Override
            public void IOnQuesDeleteListener(int position) {
                // A paid value of 1 plays the stored resource URL, or shows a toast if it is
                // empty. Any other value records the item's read amount as the price and opens the
                // pay dialog.
                if (mAskAdapter.getItem(position).getPaid() == 1) {
                    String url = mAskAdapter.getItem(position).getResource().getUrl();
                    if (!TextUtils.isEmpty(url)) {
                        mediaPlay(url, position);
                    } else {
                        //no data
                        CommonToast.showToast(getString(R.string.vedio_url_is_empty));
                    }

                } else {
                    //hava not buy
                    defaultMoney = mAskAdapter.getItem(position).getReadAmount();
                    questionPay(position);

                }
            }

            @Override
            public void IOnDetailListener(int position) {
                Intent it = new Intent(getActivity(), AQDetailActivity.class);
                it.putExtra("id", mAskAdapter.getItem(position).getId());
                startActivity(it);
            }

            @Override
            public void OnClickShare(int position) {
                ShowShareDialog showShareDialog = new ShowShareDialog();
                showShareDialog.show(getFragmentManager(), getActivity(), "" + mAskAdapter.getItem(position).getTrainer().getId(), ShareType.QUESTIONDETAIL);
            }

            @Override
            public void OnTrainerDetail(String trainerId) {
                // An empty trainer id opens nothing.
                if (!TextUtils.isEmpty(trainerId)) {

                    Intent it = new Intent(getActivity(), TeacherStateActivity.class);
                    it.putExtra("trainerid", trainerId);
                    startActivity(it);
                }
            }
        });

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        //clear data
        MediaPlayerIns.clearData();
    }

    @Override
    public void onPause() {
        // Playback pauses whenever the fragment leaves the foreground.
        super.onPause();
        MediaPlayerIns.pausePlay();
    }

    @Override
    public void onQuestionPay(StorePayRes resp, final int position) {
        // When the reply already carries the resource, the row is marked paid, given that resource
        // and played at once. Otherwise the reply's payInfo goes to WeChat pay.
        if (resp.getResult().getResource() != null) {
            mAskAdapter.getData().get(position).setPaid(1);
            mAskAdapter.getData().get(position).setResource(resp.getResult().getResource());
            mAskAdapter.notifyDataSetChanged();

            mediaPlay(resp.getResult().getResource().getUrl(), position);
        } else {
            // The pay module is created on first use and reused afterwards.
            if (wxPayModule == null) {
                wxPayModule = new WxPayModule();
            }
            // On success the paid flag is updated and the list fetched again; no playback starts
            // here.
            wxPayModule.sendRequest(getActivity(), resp.getResult().getPayInfo(), new WxPayModule.IOnPayListener() {

                @Override
                public void IOnSuccess() {
                    mAskAdapter.getData().get(position).setPaid(1);
                    mAskAdapter.notifyDataSetChanged();
                    getNetData();
                }

                // A failed payment leaves the row unpaid and changes nothing.
                @Override
                public void IOnFailed() {
                }
            });
        }
    }

    /**
     * 音视频的播放逻辑
     */
    private void mediaPlay(String url, int position) {
        // onQuestionPay calls this without checking the URL, so the empty check is done here.
        if (TextUtils.isEmpty(url)) {
            CommonToast.showToast(getString(R.string.vedio_url_is_empty));
        } else {
            // url is used only for that check; play is given the adapter and position instead.
            MediaPlayerIns.play(position, getActivity(), mAskAdapter, 4);
        }

    }

    /**
     * 提问需要付款
     **/
    private void questionPay(final int position) {
        // The price is shown as defaultMoney / 100.0, and the credit offered is the smaller of
        // restMoney and defaultMoney; e.g. a balance of 100 against a price of 250 offers 100.
        // Only a confirm runs the purchase and closes the dialog.
        new CommomPayDialog(getActivity(), R.style.dialog, defaultMoney / 100.0, restMoney >= defaultMoney ? defaultMoney : restMoney,
                new CommomPayDialog.OnCloseListener() {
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


    private WxPayModule wxPayModule;

    /**
     * pay
     */
    private void wxPayFlow(int position) {

        // Credit spent is the smaller of restMoney and defaultMoney when the toggle is on, and 0
        // otherwise; e.g. a price of 250 with a balance of 300 and the toggle on spends 250.
        int amount = isOpen ? (int) Double.parseDouble(restMoney >= defaultMoney ? "" + defaultMoney : "" + restMoney) : 0;
        //使用了多少钱储蓄
        CreditBean creditBean = new CreditBean();
        // The credit travels as a CreditBean serialized to JSON by Gson. position rides along so
        // onQuestionPay updates the same row.
        creditBean.setBasic(amount);
        Gson gson = new Gson();
        mPresenter.postQuestionBuy(mAskAdapter.getItem(position).getId(), "wechat", CommonUtils.getPayInfo(), gson.toJson(creditBean), position);
    }


    @Override
    public void onFianceOverall(SuccessIntResp model) {
        restMoney = model.getResult();
    }

    @Override
    public void onLoadMoreRequested() {

        // Load-more reloads the balance and the whole home data instead of fetching a next page.
        getNetData();


    }
}
