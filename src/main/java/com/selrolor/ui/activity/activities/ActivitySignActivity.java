/*
 * Runs the pay-to-confirm sign-up screen for one activity term. It reads the activity and term ids
 * from the intent, asks the presenter for the activity detail, and on reply fills the seat list,
 * the notice and one participant form copied from the activity's template. Picking a seat or
 * adding or removing forms recomputes the total as seat price times form count through setCoast,
 * which keeps the last price in currentPrice. Commit checks agreement, sponsor and every form,
 * then posts the sign-up as JSON for WeChat payment. onStorPay either opens the order list or
 * starts the payment. The click handlers and addUserInfoData read activityBean, which only
 * onActivityDetail sets.
 */
package com.selrolor.ui.activity.activities;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.selrolor.R;
import com.selrolor.presenter.activity.AcSignPresenter;
import com.selrolor.presenter.activity.AcSignView;
import com.selrolor.resp.ActivityDetailResp;
import com.selrolor.resp.StorePayRes;
import com.selrolor.resp.bean.AcTemplateBean;
import com.selrolor.resp.bean.AcTemplateItemBean;
import com.selrolor.resp.bean.ActivityBean;
import com.selrolor.resp.bean.ActivityInfoBean;
import com.selrolor.resp.bean.ActivityItemsBean;
import com.selrolor.resp.bean.ApplyBean;
import com.selrolor.resp.bean.SeatsBean;
import com.selrolor.ui.activity.me_center.order.MyOrderActivity;
import com.selrolor.ui.adapter.activities.AcTemplateAdapter;
import com.selrolor.ui.adapter.activities.TermSeatsAdapter;
import com.selrolor.ui.base.BaseActivity;
import com.selrolor.ui.module.WxPayModule;
import com.selrolor.utils.CommonToast;
import com.selrolor.utils.CommonUtils;
import com.selrolor.utils.ConvertType;
import com.selrolor.widget.dialog.CommomDialog;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Note: 活动报名待支付确认页
 */
public class ActivitySignActivity extends BaseActivity<AcSignPresenter> implements AcSignView {

    /**
     * Intent extra key for the term id; the activity id is read with the literal key
     * "activity_id".
     */
    public static final String TERM_ID = "term_id";

    @Bind(R.id.seats_rv)
    RecyclerView seatsRv;
    @Bind(R.id.model_rv)
    RecyclerView modelRv;
    @Bind(R.id.should_coast_money_tv)
    TextView shouldCoastTv;
    @Bind(R.id.account_num_tv)
    TextView accountNumTv;
    @Bind(R.id.add_follower_ll)
    LinearLayout addFollowerLl;
    @Bind(R.id.re_user_logo_tv)
    TextView userInputLogoTv;
    @Bind(R.id.agree_ll)
    LinearLayout agreeLl;
    @Bind(R.id.content_tv)
    TextView noticeContentTv;
    @Bind(R.id.more_cb)
    CheckBox upDownCb;
    @Bind(R.id.sponsor_name_et)
    EditText sponsorNameEt;
    @Bind(R.id.sponsor_phone_et)
    EditText sponsorPhoneEt;
    @Bind(R.id.comfirm_order_btn)
    Button commitBtn;
    @Bind(R.id.agree_cb)
    CheckBox agreeCb;


    private String activityId;
    private String termId;
    private ActivityBean activityBean;

    /**
     * Id of the selected seat, kept as a string and copied into every participant item on commit;
     * it stays null when the detail has no seats.
     */
    private String seatId;
    private WxPayModule wxPayModule;
    private TermSeatsAdapter seatsAdapter;
    private AcTemplateAdapter templateAdapter;
    /**
     * Last seat price given to setCoast, reused when only the form count changes; while null, the
     * total text is left untouched.
     */
    private Double currentPrice;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activity_sign_in);
    }

    @Override
    protected void setupViews() {

        // A missing extra yields null, which is passed as-is to the detail request.
        activityId = getIntent().getStringExtra("activity_id");
        termId = getIntent().getStringExtra(TERM_ID);

        // The request is sent before initRv creates the adapters, yet onActivityDetail uses both
        // adapters.
        getNetData();
        initRv();
        initEvent();

    }


    /**
     * Retrying re-requests the detail, and each detail reply appends one more participant form.
     */
    @Override
    public void onNetRefresh(boolean isBtnClick) {
        getNetData();
    }

    private void initEvent() {

        // This row shows only when no forms remain; it appends one template copy and recomputes
        // the total at the current price.
        addFollowerLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addUserInfoData();
                templateAdapter.notifyDataSetChanged();
                setCoast(currentPrice,templateAdapter.getData().size());
            }
        });

        upDownCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // 1000 lines serves as effectively unlimited when expanded; collapsed shows 3.
                if (isChecked)
                    noticeContentTv.setMaxLines(1000);
                else
                    noticeContentTv.setMaxLines(3);

                upDownCb.setText(getString(isChecked ? R.string.fold_down_simple : R.string.fold_up_all));

            }
        });

        // Add and delete buttons inside the form rows report here, and both paths end by
        // recomputing the total.
        templateAdapter.setIOnItemClickListener(new AcTemplateAdapter.IOnItemClickListener() {
            @Override
            public void OnAddFollower() {
                addUserInfoData();
                templateAdapter.notifyDataSetChanged();
                setCoast(currentPrice,templateAdapter.getData().size());
            }
            @Override
            public void OnDeleteFollower(final int position) {
                new CommomDialog(ActivitySignActivity.this, R.style.dialog, getString(R.string.is_delete_data), new CommomDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        // Nothing happens here when the dialog is declined. Removing the last form
                        // makes the add row visible again through setCoast.
                        if (confirm) {
                            templateAdapter.remove(position);
                            templateAdapter.notifyDataSetChanged();
                            setCoast(currentPrice,templateAdapter.getData().size());

                            dialog.dismiss();
                        }
                    }
                }).setTitle(getString(R.string.dialog_remind_title)).show();
            }
        });

        commitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in a fixed order: agreement, sponsor fields, at least one form, then
                // per-form fields in judgeTemplate. The first failure shows a toast and stops.
                if (!agreeCb.isChecked()){
                    CommonToast.showCenterToast(getString(R.string.please_select_agree_protecle));
                    return;
                }
                // Only a value of 2 makes sponsor name and phone mandatory; onActivityDetail uses
                // a value of 1 to show the userInputLogoTv label.
                if (activityBean.getSettings().getRequireSponsor() == 2) {
                    String sponorName = sponsorNameEt.getText().toString();
                    String sponorPhone = sponsorPhoneEt.getText().toString();

                    if (TextUtils.isEmpty(sponorName) || TextUtils.isEmpty(sponorPhone)) {
                        CommonToast.showToast(getString(R.string.please_fill_in_sponor));
                        return;
                    }
                }

                if (templateAdapter.getData().size() == 0) {
                    CommonToast.showToast(getString(R.string.please_add_follow));

                } else {
                    judgeTemplate();
                }
            }
        });
    }

    /**
     * Builds one ActivityItemsBean per form in display order. It returns at the first missing
     * value with a toast giving the 1-based form number, so nothing is posted unless every form
     * passes. For example, an empty phone on the second form formats the message with "2".
     */
    private void judgeTemplate() {
        List<ActivityItemsBean> itemsBeanList = new ArrayList<>();

        for (int i = 0; i < templateAdapter.getData().size(); i++) {
            AcTemplateBean templateBean = templateAdapter.getData().get(i);
            ActivityItemsBean activityItemsBean = new ActivityItemsBean();

            String userName = templateBean.getInputName();
            String mobile = templateBean.getInputPhoneNum();
            String identity = templateBean.getInputIdCard();

            if (TextUtils.isEmpty(userName)) {
                CommonToast.showToast(String.format(getString(R.string.please_add_num_follow_name), (i + 1) + ""));
                return;
            } else if (TextUtils.isEmpty(mobile)) {
                CommonToast.showToast(String.format(getString(R.string.please_add_num_follow_phone), (i + 1) + ""));
                return;
            } else if (activityBean.getSettings().getRequireIdentity() == 2 && TextUtils.isEmpty(identity)) {
                CommonToast.showToast(String.format(getString(R.string.please_add_num_follow_id_card), (i + 1) + ""));
                return;
            } else if (!TextUtils.isEmpty(identity)) {
                activityItemsBean.setIdentity(identity);
            }

            activityItemsBean.setName(userName);
            activityItemsBean.setMobile(mobile);

            List<ActivityInfoBean> infoBeans = new ArrayList<>();

            // Template items with required == 1 must be filled, and the toast gives both the form
            // and item numbers, 1-based. Optional items are included only when filled. Each
            // becomes a label with a single-value list.
            if (templateBean.getItems() != null) {
                for (int j = 0; j < templateBean.getItems().size(); j++) {
                    AcTemplateItemBean itemData = templateBean.getItems().get(j);//选中的内容

                    List<String> values = new ArrayList<>();
                    if (itemData.getRequired() == 1) {
                        if (TextUtils.isEmpty(itemData.getInputValue())) {
                            CommonToast.showToast(String.format(getString(R.string.please_add_num_follow_info), (i + 1) + "", (j + 1) + ""));
                            return;
                        }
                        values.add(itemData.getInputValue());
                        infoBeans.add(new ActivityInfoBean(itemData.getLabel(), values));
                    } else {
                        if (!TextUtils.isEmpty(itemData.getInputValue())) {
                            values.add(itemData.getInputValue());
                            infoBeans.add(new ActivityInfoBean(itemData.getLabel(), values));
                        }
                    }
                }
            }


            activityItemsBean.setInfo(infoBeans);
            activityItemsBean.setSeatId(seatId);
            itemsBeanList.add(activityItemsBean);

        }

        // Sponsor id is always empty, and sponsor name and phone are sent even when not required,
        // possibly as empty text.
        ApplyBean applyBean = new ApplyBean();
        applyBean.setActivityId(activityId);
        applyBean.setTermId(termId);
        applyBean.setSponsorId("");
        applyBean.setSponsorName(sponsorNameEt.getText().toString());
        applyBean.setSponsorMobile(sponsorPhoneEt.getText().toString());
        applyBean.setItems(itemsBeanList);


        Gson gson = new Gson();
        String p = gson.toJson(applyBean);

        // Posts the JSON with the "wechat" pay channel; the reply arrives in onStorPay.
        mPresenter.postActivityApply(p, "wechat", CommonUtils.getPayInfo());
    }


    private void initRv() {

        seatsRv.setLayoutManager(new LinearLayoutManager(this));
        seatsAdapter = new TermSeatsAdapter();
        seatsRv.setAdapter(seatsAdapter);

        seatsAdapter.setIOnMeQuesListener(new TermSeatsAdapter.IOnMeQuesListener() {
            @Override
            public void OnChecked(int position, Double price) {

                // Keeps a single selection by clearing every seat's flag before setting the tapped
                // one.
                for (int i = 0; i < seatsAdapter.getData().size(); i++) {
                    seatsAdapter.getData().get(i).setSelected(false);
                }

                seatsAdapter.getData().get(position).setSelected(true);
                seatId = seatsAdapter.getData().get(position).getId() + "";
                seatsAdapter.notifyDataSetChanged();
                // The new price is multiplied by the current form count; for example, 99.5 with 2
                // forms shows 199.0.
                setCoast(price,templateAdapter.getData().size());


            }
        });

        modelRv.setLayoutManager(new LinearLayoutManager(this));
        templateAdapter = new AcTemplateAdapter(this);
        modelRv.setAdapter(templateAdapter);

    }

    /**
     * Stores the price for later recounts. BigDecimal keeps the product exact:
     * BigDecimal.valueOf(0.1) times 3 gives 0.3, while double arithmetic would give
     * 0.30000000000000004.
     */
    private void setCoast(Double money, int num) {
        currentPrice = money;
        if (money != null)
            shouldCoastTv.setText(ConvertType.getCurrencySimple() + BigDecimal.valueOf(money).multiply(BigDecimal.valueOf(num)));
        // The count shown is the num argument, while the visibility below reads the adapter's
        // size.
        accountNumTv.setText(getString(R.string.total_account_with_num) + num + getString(R.string.account_unit));
        // With forms present, adding goes through each form's own add action, so this row is
        // hidden.
        addFollowerLl.setVisibility(templateAdapter.getData().size()==0?View.VISIBLE:View.GONE);
    }

    @Override
    protected AcSignPresenter createPresenter() {
        return new AcSignPresenter(this);
    }

    private void getNetData() {
        mPresenter.postActivityDetail(activityId);
    }

    @Override
    public void onActivityDetail(ActivityDetailResp resp) {
        // Kept for the validation rules and template copies used later.
        activityBean = resp.getResult();
        setTitle(resp.getResult().getTitle());
        addUserInfoData();
        if (resp.getResult().getSeats().size() != 0) {
            resp.getResult().getSeats().get(0).setSelected(true);
            seatId = resp.getResult().getSeats().get(0).getId() + "";
            // The first seat is preselected. The count of 1 matches the single form appended just
            // above on first load. With no seats, seatId and the total are left unchanged.
            setCoast(resp.getResult().getSeats().get(0).getPrice(), 1);
        }
        seatsAdapter.setNewData(resp.getResult().getSeats());
        userInputLogoTv.setVisibility(resp.getResult().getSettings().getRequireSponsor() == 1 ? View.VISIBLE : View.GONE);
        // The adapter is told an ID is required when the value is 1, while judgeTemplate enforces
        // ID only when it is 2.
        templateAdapter.setRequerIdCard(resp.getResult().getSettings().getRequireIdentity() == 1);

        String noticeData = resp.getResult().getNotice();
        agreeLl.setVisibility(TextUtils.isEmpty(noticeData) ? View.GONE : View.VISIBLE);
        noticeContentTv.setText(noticeData);
        // Prepends two characters coloured transparent over span 0 to 2, so the notice's first
        // line appears indented by two character widths.
        SpannableStringBuilder span = new SpannableStringBuilder("缩进" + noticeContentTv.getText());
        span.setSpan(new ForegroundColorSpan(Color.TRANSPARENT), 0, 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        noticeContentTv.setText(span);
        // The fold toggle appears only for notices longer than 90 characters, and the text is
        // reset to 3 lines either way.
        upDownCb.setVisibility(!TextUtils.isEmpty(noticeData) && noticeData.length() > 90 ? View.VISIBLE : View.GONE);
        noticeContentTv.setMaxLines(3);


    }

    @Override
    public void onStorPay(StorePayRes resp) {
        // No pay info means no payment step, so the user goes straight to the order list.
        // Otherwise the module is created once and reused: success toasts and closes, and failure
        // opens the order list.
        if (resp.getResult().getPayInfo() == null) {
            jumpOrder();
        } else {
            if (wxPayModule == null)
                wxPayModule = new WxPayModule();
            wxPayModule.sendRequest(this, resp.getResult().getPayInfo(), new WxPayModule.IOnPayListener() {
                @Override
                public void IOnSuccess() {
                    CommonToast.showToast(getString(R.string.wx_pay_success));
                    finish();
                }

                @Override
                public void IOnFailed() {
                    jumpOrder();
                }
            });
        }
    }

    /**
     * Finishing here means Back from the order list does not return to this screen.
     */
    private void jumpOrder() {
        startActivity(new Intent(this, MyOrderActivity.class));
        finish();
    }

    /**
     * Round-trips the template through Gson to get a deep copy, so forms never share item objects
     * or typed values. A null template gives an empty bean. It needs activityBean to be set.
     */
    private void addUserInfoData() {
        List<AcTemplateBean> list = new ArrayList<>();
        list.add(activityBean.getTemplate() == null ? new AcTemplateBean() : new Gson().fromJson(new Gson().toJson(activityBean.getTemplate()), AcTemplateBean.class));
        templateAdapter.addData(list);
    }
}
