/*
 * Collects answers to a list of question items, a price and a public or private choice, then
 * places a paid question order. newInstance hands in the items, the revenue share, the default
 * price and the two ids. initView clears old answers, wires up the list, toggle and commit button,
 * and asks for the user's credit, which comes back in onFianceOverall. A commit parses the price,
 * checks and gathers the answers in checkData and shows a pay dialog; on confirm, wxPayFlow sends
 * the order. onCreateOrder then either finishes at once when the order is already paid or starts a
 * WeChat payment.
 */
package com.selrolor.ui.fragment.trainer_hall;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.selrolor.R;
import com.selrolor.presenter.traier.QuestionPresenter;
import com.selrolor.presenter.traier.QuestionView;
import com.selrolor.resp.QuestionContentsResp;
import com.selrolor.resp.StorePayRes;
import com.selrolor.resp.SuccessIntResp;
import com.selrolor.resp.bean.CreditBean;
import com.selrolor.resp.bean.ui.QuestionItemBean;
import com.selrolor.resp.bean.ui.QuestionItemvalueBean;
import com.selrolor.ui.activity.me_center.MeAQListActivity;
import com.selrolor.ui.adapter.QuestionItemAdapter;
import com.selrolor.ui.base.BaseFragment;
import com.selrolor.ui.module.WxPayModule;
import com.selrolor.utils.CommonToast;
import com.selrolor.utils.CommonUtils;
import com.selrolor.utils.ConvertType;
import com.selrolor.widget.dialog.CommomPayDialog;
import com.zcw.togglebutton.ToggleButton;

import java.util.ArrayList;
import java.util.List;

public class TrainerAskTypeFragment extends BaseFragment<QuestionPresenter> implements QuestionView {

    @Bind(R.id.question_item1)
    RecyclerView questionItemView;
    @Bind(R.id.commit_btn)
    Button commit_btn;
    @Bind(R.id.pri_or_pub_cb)
    ToggleButton pri_or_pub_btn;
    @Bind(R.id.readRevenues_tv)
    TextView readRevenues_tv;
    @Bind(R.id.input_defualt_money_et)
    EditText defaultMoneyET;
    @Bind(R.id.all_view)
    LinearLayout allView;
    private QuestionItemAdapter questionItemAdapter;
    private List<QuestionItemBean> itemList;
    private IOnClick mListener;
    /**
     * Compared directly with prices in hundredths, so it is treated in the same unit; it stays 0
     * until onFianceOverall sets it.
     */
    private int restMoney;//用户拥有额度
    /**
     * Held in hundredths: the hint shows defaultMoney / 100.0, so 500 is displayed as 5.0.
     */
    private int defaultMoney;//默认提问金额
    private int readRevenues;//导师解答获取收益百分比
    private WxPayModule wxPayModule;
    /**
     * Set only by the pay dialog's toggle; when true, wxPayFlow applies credit to the order.
     */
    private boolean isOpen;
    /**
     * Sent to postQuestionCreate as the order type and handed back to onCreateOrder.
     */
    private final static int BUY = 0x001;
    /**
     * Rebuilt on every checkData call; it is set to null when templateId is empty, and wxPayFlow
     * then sends an empty contents string.
     */
    private List<QuestionContentsResp> contents;
    private String trainerId, templateId;//发起提问提交数据
    private int privacy = 1;//提问方式:1->公开 2->私密
    private String content = "";//基本问题

    @Override
    protected QuestionPresenter createPresenter() {
        return new QuestionPresenter(this);
    }

    /**
     * The list is kept as the same reference, so the reset in clearASKData changes the caller's
     * item objects.
     */
    public static TrainerAskTypeFragment newInstance(List<QuestionItemBean> itemlist, int readRevenues, int defaultMoney, String trainerId, String templateId) {
        TrainerAskTypeFragment fragment = new TrainerAskTypeFragment();
        fragment.setItemList(itemlist, readRevenues, defaultMoney, trainerId, templateId);
        return fragment;
    }

    private void setItemList(List<QuestionItemBean> itemList, int readRevenues, int defaultMoney, String trainerId, String templateId) {
        this.itemList = itemList;
        this.trainerId = trainerId;
        this.templateId = templateId;
        this.defaultMoney = defaultMoney;
        this.readRevenues = readRevenues;
    }

    @Override
    protected void onNetRefresh(boolean isBtnClick) {

    }

    @Override
    protected boolean hasFailFrag() {
        return false;
    }

    @Override
    protected void setupViews(LayoutInflater inflater) {
        setContentView(inflater, R.layout.fragment_trianerask);
    }

    @Override
    protected void initView() {
        // Runs before the adapter is built, so a reused item list starts with no answers.
        clearASKData();
        setNoTitle();
        // Switched on before the toggle listener is attached, so no toast fires, and it matches
        // the default privacy of 1.
        pri_or_pub_btn.setToggleOn(true);
        questionItemAdapter = new QuestionItemAdapter(getContext(), itemList);
        defaultMoneyET.setHint(String.format(getContext().getString(R.string.dafaultaskmoney), ConvertType.getCurrencySimple() + defaultMoney / 100.0));
        questionItemView.setLayoutManager(new LinearLayoutManager(getActivity()));
        questionItemView.setAdapter(questionItemAdapter);
        questionItemAdapter.setEditListener(new QuestionItemAdapter.EditListener() {
            @Override
            public void editInput(int position) {

            }
        });
        readRevenues_tv.setText(getString(R.string.answer_rules) + readRevenues + "%" + getString(R.string.answer_listen_rate));
        commit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Entered text is read as a decimal and turned into hundredths with rounding:
                // "12.34" times 100 may land just under 1234, and rounding gives 1234. Text that
                // is not a number ends the click with no dialog.
                String strMoney = defaultMoneyET.getText().toString();
                int shouldAmount;
                if (strMoney.length() != 0) {
                    try {
                        shouldAmount = (int) Math.round(Double.parseDouble(strMoney) * 100);
                    } catch (NumberFormatException e) {
                        return;
                    }
                } else {
                    // An empty field falls back to the default price, which is already in
                    // hundredths.
                    shouldAmount = defaultMoney;
                }

                if (checkData()) {
                    final int finalShouldAmount = shouldAmount;
                    // The dialog gets the price in whole units and the credit it could use, the
                    // smaller of restMoney and the price, e.g. credit 300 and price 500 give 300.
                    new CommomPayDialog(getContext(), R.style.dialog, shouldAmount / 100.0, restMoney > shouldAmount ? shouldAmount : restMoney, new CommomPayDialog.OnCloseListener() {
                        @Override
                        public void onClick(Dialog dialog, boolean confirm) {
                            if (confirm) {
                                wxPayFlow(BUY, finalShouldAmount);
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
            }
        });
        pri_or_pub_btn.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                // Toggle on means public (1) and off means private (2); this value is sent as
                // privacy in the order.
                if (on) {
                    privacy = 1;
                    CommonToast.showCenterToast(getString(R.string.publicask), 500);
                } else {
                    CommonToast.showCenterToast(getString(R.string.privateask), 500);
                    privacy = 2;
                }
            }
        });
        // Credit arrives asynchronously, so a commit made before onFianceOverall runs sees
        // restMoney as 0.
        getResMoney();

    }

    private void getResMoney() {
        mPresenter.postUserStoreCredit();
    }

    /**
     * Select and mselect items keep their answers per option, so each option's text is cleared;
     * every other type keeps a single valueContent.
     */
    private void clearASKData() {
        if (questionItemAdapter != null) {
            questionItemAdapter = null;
        }
        if (itemList != null) {
            for (int i = 0; i < itemList.size(); i++) {
                if ("select".equals(itemList.get(i).getType()) || "mselect".equals(itemList.get(i).getType())) {
                    List<QuestionItemvalueBean> listValue = itemList.get(i).getValues();
                    for (int j = 0; j < listValue.size(); j++) {
                        listValue.get(j).setValueitemContext(null);
                    }
                } else {
                    itemList.get(i).setValueContent(null);
                }
            }

        }

    }

    /**
     * Walks the items in order and builds one label-plus-values entry per item that has at least
     * one answer. It returns false at the first failed rule after a toast, and returns true when
     * at least one entry was gathered.
     */
    private boolean checkData() {
        boolean flag;
        flag = true;
        contents = new ArrayList<>();
        for (int i = 0; i < itemList.size(); i++) {
            List<String> valueList = new ArrayList<>();
            QuestionContentsResp questionContentsResp = new QuestionContentsResp();
            questionContentsResp.setLabel(itemList.get(i).getLabel());
            // A required select or mselect item needs at least one option with text. A required
            // mobile item needs isMobileNum to pass. Any other required item needs non-empty
            // valueContent.
            if (itemList.get(i).getRequired() == 1) {// 1为必填，0为非必填
                if ("select".equals(itemList.get(i).getType())) {
                    boolean selectFlag = false;
                    List<QuestionItemvalueBean> listvalue = itemList.get(i).getValues();
                    for (int j = 0; j < listvalue.size(); j++) {
                        if (!TextUtils.isEmpty(listvalue.get(j).getValueitemContext())) {
                            valueList.add(listvalue.get(j).getValueitemContext());
                            selectFlag = true;
                        }
                    }
                    if (!selectFlag) {
                        flag = false;
                        CommonToast.showToast(getString(R.string.completeinfo) + itemList.get(i).getLabel());
                        return flag;
                    } else {
                        flag = true;
                    }
                } else if ("mselect".equals(itemList.get(i).getType())) {
                    boolean mSelectFlag = false;
                    List<QuestionItemvalueBean> listValue = itemList.get(i).getValues();
                    for (int j = 0; j < listValue.size(); j++) {
                        if (!TextUtils.isEmpty(listValue.get(j).getValueitemContext())) {
                            valueList.add(listValue.get(j).getValueitemContext());
                            mSelectFlag = true;
                        }
                    }
                    if (!mSelectFlag) {
                        flag = false;
                        CommonToast.showToast(getString(R.string.completeinfo) + itemList.get(i).getLabel());
                        return flag;
                    } else {
                        flag = true;
                    }
                } else if ("mobile".equals(itemList.get(i).getType())) {
                    if (!isMobileNum(itemList.get(i).getValueContent())) {
                        CommonToast.showToast(getString(R.string.correctphone));
                        flag = false;
                        return flag;
                    } else {
                        if (!TextUtils.isEmpty(itemList.get(i).getValueContent())) {
                            valueList.add(itemList.get(i).getValueContent());
                        }
                    }
                } else {
                    if (TextUtils.isEmpty(itemList.get(i).getValueContent())) {
                        CommonToast.showToast(getString(R.string.completeinfo) + itemList.get(i).getLabel());
                        flag = false;
                        return flag;
                    } else {
                        valueList.add(itemList.get(i).getValueContent());
                    }
                }
            } else {
                // Optional items contribute whatever is filled in; a mobile item is checked only
                // when it has text.
                if ("select".equals(itemList.get(i).getType()) || "mselect".equals(itemList.get(i).getType())) {
                    List<QuestionItemvalueBean> listValue = itemList.get(i).getValues();
                    for (int j = 0; j < listValue.size(); j++) {
                        if (!TextUtils.isEmpty(listValue.get(j).getValueitemContext())) {
                            valueList.add(listValue.get(j).getValueitemContext());
                        }
                    }
                } else {
                    if ("mobile".equals(itemList.get(i).getType())) {
                        if (!TextUtils.isEmpty(itemList.get(i).getValueContent())) {
                            if (!isMobileNum(itemList.get(i).getValueContent())) {
                                CommonToast.showToast(getString(R.string.correctphone));
                                flag = false;
                                return flag;
                            } else {
                                valueList.add(itemList.get(i).getValueContent());
                            }
                        }
                    } else if ("default".equals(itemList.get(i).getType())) {
                        if (!TextUtils.isEmpty(itemList.get(i).getValueContent())) {
                            valueList.add(itemList.get(i).getValueContent());
                        } else {
                            CommonToast.showToast(getString(R.string.completeinfo));
                            flag = false;
                            return flag;
                        }
                    } else {
                        if (!TextUtils.isEmpty(itemList.get(i).getValueContent())) {
                            valueList.add(itemList.get(i).getValueContent());
                        }
                    }
                }
            }
            // Items with no answers are skipped, so contents.get(0) is the first answered item,
            // not necessarily the first item.
            if (valueList.size() != 0) {
                questionContentsResp.setValues(valueList);
                contents.add(questionContentsResp);
            }
        }
        if (contents == null || contents.size() == 0 || contents.get(0).getValues().size() == 0) {
            CommonToast.showToast(getString(R.string.completeone));
            flag = false;
            return flag;
        } else {
            // without a template only the first answer is sent, as plain content
            if ("".equals(templateId)) {
                content = contents.get(0).getValues().get(0).toString();
                contents = null;
            }
        }
        return flag;
    }

    /**
     * Accepts any non-empty text; no number format is checked.
     */
    private boolean isMobileNum(String mobiles) {
        return !TextUtils.isEmpty(mobiles);
    }

    /**
     * Builds the order from the state that checkData left behind, so it must run after a
     * successful checkData.
     */
    private void wxPayFlow(int type, int shouldAmount) {
        int i = 0;
        if (isOpen) {
            // With credit switched on, the credit used is the smaller of restMoney and the price,
            // e.g. restMoney 300 and price 500 give 300; otherwise it is 0.
            i = (int) Double.parseDouble(restMoney >= shouldAmount ? shouldAmount+"" : restMoney+"");
        }

        CreditBean creditBean = new CreditBean();
        // The credit amount goes into the order as the JSON of a CreditBean with basic set to it.
        creditBean.setBasic(i);
        Gson gson = new Gson();
        String contents_str = "";
        if (contents != null) {
            contents_str = gson.toJson(contents);
        }
        // The server's reply comes back through onCreateOrder.
        mPresenter.postQuestionCreate(trainerId, privacy,
                shouldAmount, templateId, content, contents_str, "wechat",
                CommonUtils.getPayInfo(), type, gson.toJson(creditBean));
    }

    /**
     * Must be called before an order can finish on the already-paid path, because that path calls
     * mListener directly.
     */
    public void setIOnClick(IOnClick mListener) {
        this.mListener = mListener;
    }

    @Override
    public void onCreateOrder(StorePayRes storePayRes, int type) {
        // No pay info plus paid == 1 means nothing is left to pay, e.g. credit covered it, so the
        // question list opens and the listener is told.
        if (storePayRes.getResult().getPayInfo() == null && storePayRes.getResult().getPaid() == 1) {
            Intent intent = new Intent(getContext(), MeAQListActivity.class);
            getContext().startActivity(intent);
            mListener.paySuccess();
        } else {
            if (wxPayModule == null) {
                wxPayModule = new WxPayModule();
            }
            // Clears the plain content kept by checkData before the payment starts.
            content = "";
            wxPayModule.sendRequest(getContext(), storePayRes.getResult().getPayInfo(), new WxPayModule.IOnPayListener() {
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
        // Stores the credit that getResMoney requested; it is used as the cap in the pay dialog
        // and in wxPayFlow.
        restMoney = resp.getResult();
    }

    public interface IOnClick {
        void paySuccess();
    }
}
