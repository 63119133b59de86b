/*
 * Shows a reward panel for a live trainer, with the trainer's avatar and name, a three-column grid
 * of preset amounts read from a string array resource, and an "other amount" link handed to the
 * listener. On open it asks the presenter for the user's credit balance, which arrives in
 * onFianceOverall as restMoney. Choosing a preset, or calling getOtherReward with a typed amount,
 * sets defaultMoney in hundredths and opens a confirm dialog whose switch sets isOpen. Confirming
 * runs wxPayFlow, which sends the amount and the credit deduction to the presenter.
 * onLiveRewardRes then closes this dialog and starts a WeChat payment unless the result is already
 * paid.
 */
package com.selrolor.widget.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.selrolor.R;
import com.selrolor.presenter.live.RewardPresenter;
import com.selrolor.presenter.live.RewardView;
import com.selrolor.resp.StorePayRes;
import com.selrolor.resp.SuccessIntResp;
import com.selrolor.resp.bean.CreditBean;
import com.selrolor.resp.bean.RewardBean;
import com.selrolor.resp.bean.ui.TrainerBean;
import com.selrolor.ui.adapter.RewardAdapter;
import com.selrolor.ui.module.WxPayModule;
import com.selrolor.utils.CommonToast;
import com.selrolor.utils.CommonUtils;
import com.selrolor.widget.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class RewardDialog extends DialogFragment implements RewardView {

    private CircleImageView avaterCiv;
    private TextView userNameTv;
    private TextView otherMoneyTv;

    private RewardAdapter adapter;
    private RewardPresenter mPresenter;
    private TrainerBean trainerBean;
    private IOnClick mListener;
    private String liveId;
    /**
     * The reward amount in hundredths of the displayed price, written by the item click or
     * getOtherReward and read by wxPayFlow.
     */
    private int defaultMoney;
    private WxPayModule wxPayModule;
    /**
     * The credit balance from onFianceOverall, in the same unit as defaultMoney; it is 0 until
     * that response arrives.
     */
    private int restMoney;
    /**
     * Mirrors the deduction switch in the confirm dialog; onLiveRewardRes resets it.
     */
    private boolean isOpen = false;//默认为 false

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Recreated by the system, the dialog has lost its listener and closes.
        if (mListener == null) {
            dismiss();
            return null;
        }
        Window window = getDialog().getWindow();
        View v = inflater.inflate(R.layout.dialog_reword, (ViewGroup) window.findViewById(android.R.id.content), false);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        initBodyView(v);
        return v;
    }

    private void initBodyView(View v) {
        if (mPresenter == null) mPresenter = new RewardPresenter(this);
        // The balance is requested as soon as the view is built, so it is usually known before the
        // user picks an amount.
        getResMoney();
        /*
         *关闭
         */
        v.findViewById(R.id.close_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });


        adapter = new RewardAdapter();
        avaterCiv = v.findViewById(R.id.avater_civ);
        userNameTv = v.findViewById(R.id.user_name_tv);
        otherMoneyTv = v.findViewById(R.id.other_money_tv);
        if (trainerBean != null) {
            if (!TextUtils.isEmpty(trainerBean.getAvatar())) {
                Glide.with(getActivity()).load(trainerBean.getAvatar()).into(avaterCiv);
            }
        }
        // Without a trainer the name is blank and the avatar keeps its layout default.
        userNameTv.setText(trainerBean == null ? "" : trainerBean.getName());

        otherMoneyTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.otherCoin();


            }
        });


        adapter.setIOnClick(new RewardAdapter.IOnItemClick() {
            @Override
            public void onClick(int position) {


                // Single choice: every other item is cleared and the clicked one toggles, so
                // clicking an already selected amount leaves nothing selected.
                for (int i = 0; i < adapter.getData().size(); i++) {
                    if (i != position) adapter.getData().get(i).setSelect(false);
                    else
                        adapter.getData().get(position).setSelect(!adapter.getData().get(position).isSelect());
                }

                adapter.notifyDataSetChanged();

                // Example: a price of 5.0 gives 500; the cast drops any fraction.
                defaultMoney = (int) (adapter.getItem(position).getPrice() * 100);


                // The confirm dialog opens only when the click turned the item on; a click that
                // turned it off only clears the grid.
                if (adapter.getItem(position).isSelect()) {


                    // The dialog gets the amount in display units and the deductible credit as the
                    // smaller of balance and amount: balance 300 and amount 500 give 5.0 and 300.
                    new CommomRewardPayDialog(getContext(), R.style.dialog, (defaultMoney) / 100d, restMoney > defaultMoney ? defaultMoney : restMoney, new CommomRewardPayDialog.OnCloseListener() {
                        @Override
                        public void onClick(Dialog dialog, boolean confirm) {
                            if (confirm) {
                                wxPayFlow();


                                dialog.dismiss();
                            }

                        }
                    }, new CommomRewardPayDialog.OnonToggleListener() {


                        @Override
                        public void onToggleMonery(boolean open) {

                            isOpen = open;
                        }
                    }).setTitle(getString(R.string.dialog_remind_title)).show();


                }
            }
        });
        RecyclerView recyclerView = v.findViewById(R.id.rv);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        recyclerView.setAdapter(adapter);
        adapter.setNewData(getLocalPriceData());


    }

    private void wxPayFlow() {

        int pracMoneyInt = 0;
        if (isOpen) {
            // The deduction is the smaller of balance and amount, and only when the switch is on:
            // balance 800 and amount 500 give 500, switch off gives 0.
            String pracMoney = restMoney >= defaultMoney ? defaultMoney + "" : restMoney + "";
            double pracMoneyDou = Double.parseDouble(pracMoney);
            pracMoneyInt = (int) pracMoneyDou;//抵扣的钱
        }
        CreditBean creditBean = new CreditBean();
        creditBean.setBasic(pracMoneyInt);
        Gson gson = new Gson();
        // The amount is sent in hundredths with the "wechat" channel and the deduction wrapped as
        // CreditBean JSON.
        mPresenter.getReward(liveId, defaultMoney, "wechat", CommonUtils.getPayInfo(), gson.toJson(creditBean));
    }

    /**
     * Public entry for a typed amount; rounding rather than truncating turns 12.5 into 1250.
     * Unlike the preset path, the confirm dialog here gets the full balance as the deductible
     * figure.
     */
    public void getOtherReward(Double amout) {
        defaultMoney = (int) Math.round(amout * 100);


        //钱够吗
        int pracMoneyInt = 0;
        if (isOpen) {
            String pracMoney = restMoney >= defaultMoney ? defaultMoney + "" : restMoney + "";
            double pracMoneyDou = Double.parseDouble(pracMoney);
            pracMoneyInt = (int) pracMoneyDou;//抵扣的钱
        }


        new CommomRewardPayDialog(getContext(), R.style.dialog, (defaultMoney) / 100d, restMoney, new CommomRewardPayDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                if (confirm) {
                    wxPayFlow();

                    dialog.dismiss();

                }

            }
        }, new CommomRewardPayDialog.OnonToggleListener() {


            @Override
            public void onToggleMonery(boolean open) {

                isOpen = open;
            }
        }).setTitle(getString(R.string.dialog_remind_title)).show();

    }

    private void getResMoney() {
        mPresenter.postUserStoreCredit();
    }

    public void setTrainerBean(TrainerBean trainerBean, String liveId) {
        this.trainerBean = trainerBean;
        this.liveId = liveId;
    }

    private List<RewardBean> getLocalPriceData() {
        List<RewardBean> list = new ArrayList<>();
        // Each entry must parse as a double, or Double.parseDouble throws NumberFormatException.
        String[] priceArray = getActivity().getResources().getStringArray(R.array.reward_price);
        for (int i = 0; i < priceArray.length; i++) {
            RewardBean item = new RewardBean();
            item.setPrice(Double.parseDouble(priceArray[i]));
            list.add(item);
        }
        return list;
    }

    public void setIOnClick(IOnClick mListener) {
        this.mListener = mListener;
    }


    @Override
    public void onLiveRewardRes(StorePayRes success) {
        //支付

        isOpen = false;
        dismiss();
        // A WeChat payment with the returned pay info starts only when paid is not 1; the pay
        // module is created once and reused.
        if (success.getResult().getPaid() != 1) {
            if (wxPayModule == null) {
                wxPayModule = new WxPayModule();
            }
            wxPayModule.sendRequest(getActivity(), success.getResult().getPayInfo(), new WxPayModule.IOnPayListener() {
                @Override
                public void IOnSuccess() {
                }

                @Override
                public void IOnFailed() {
                }
            });
        }
    }

    @Override
    public void onFianceOverall(SuccessIntResp resp) {

        // Overwrites the balance used by both confirm paths and by wxPayFlow.
        restMoney = resp.getResult();
    }

    @Override
    public void showNetWorkError() {

    }

    @Override
    public void showErrorMessage(String msg) {
        CommonToast.showToast(msg);
    }

    @Override
    public void showLoadingDialog(String msg) {

    }

    @Override
    public void showLoadingView() {

    }

    @Override
    public void hideLoadingDialog() {

    }

    @Override
    public void hideLoadingView() {

    }

    @Override
    public void showEmptyView(int iconResId, int contentResId, int btnResId) {

    }

    /**
     * otherCoin is fired by the "other amount" text; the typed amount comes back through
     * getOtherReward.
     */
    public interface IOnClick {
        void otherCoin();
    }
}
