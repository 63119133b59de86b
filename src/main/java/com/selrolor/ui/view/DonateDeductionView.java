/*
 * Runs a two-step bottom-sheet flow for donating an item. The first popup shows the item image and
 * a pay button. The second lets the user choose between a free-donation quota and paying with
 * stored balances, points and cash. It is the view side of DeductionPresenter: it sends the
 * quota-count, pre-trade and create-trade requests, and the presenter answers through onQuotanum,
 * onPreTradeResp and onCreateOrder. The last pre-trade answer is kept in preTradeResp and read by
 * the balance rows, the still-to-pay text and the pay button. showChooseView must run first,
 * because it sets the product id, type and price that the requests and labels use.
 */
package com.selrolor.ui.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.suke.widget.SwitchButton;
import com.selrolor.R;
import com.selrolor.presenter.deduction.DeductionPreView;
import com.selrolor.presenter.deduction.DeductionPresenter;
import com.selrolor.resp.PreTradeResp;
import com.selrolor.resp.StorePayRes;
import com.selrolor.resp.SuccessIntResp;
import com.selrolor.resp.bean.InputBean;
import com.selrolor.resp.bean.InputProductBean;
import com.selrolor.resp.bean.UseBalanceBean;
import com.selrolor.ui.activity.couse_detail.JumpCourseDetailActivity;
import com.selrolor.ui.activity.me_center.DonateCenterActivity;
import com.selrolor.ui.activity.me_center.MyProfitsActivity;
import com.selrolor.utils.CommonToast;
import com.selrolor.utils.ConvertType;
import com.selrolor.utils.DoubleUtils;
import com.selrolor.utils.UserInforUtils;
import com.selrolor.widget.dialog.CommomDialog;

import java.util.ArrayList;
import java.util.List;

public class DonateDeductionView implements DeductionPreView {

    /**
     * Order type written into every InputBean and passed back with presenter replies;
     * onCreateOrder treats it as the donation case and any other value as a course purchase.
     */
    private static final int DONATE=2;

    private Activity context;
    /**
     * Window whose decor view anchors both popups at the bottom; the dimming in setBackgroundAlpha
     * is applied to the activity's own window instead.
     */
    private Window bottomView;
    private String courseId;
    private String productType;
    /**
     * Shown as given on the choose button and in the still-to-pay text when there is no quota row,
     * whereas pre-trade amounts are divided by 100 before display.
     */
    private double price;
    private String img;

    private PopupWindow donateChoosePW;
    private PopupWindow payWayWindow;
    private Button donatePayBtn;
    private CheckBox quoteCb, payWayCb;
    private LinearLayout quotaLl;
    private int quotaNum;//免单次数
    /**
     * Mirrors quoteCb; while true, creatPreOrder adds useQuota 1 to both pre-trade and
     * create-trade requests.
     */
    private boolean isUseQuota;
    private LinearLayout allChooseLl, restGoogleLl, restMoneyLl, pointMoneyLl;
    private TextView googleMoneyTv, balanceMoneyTv, pointMoneyTv;
    private SwitchButton googleRestSb, basicRestSb;
    private SwitchButton pointRestSb;
    private TextView stillPayTv;//实际支付的现金
    /**
     * Null until the first onPreTradeResp, then replaced by each later answer.
     */
    private PreTradeResp.ResultBean preTradeResp;
    /**
     * Set true only around getPreOrderData, so that turning all three balance switches on from
     * code does not make each switch listener send its own pre-trade through judOpenTb(false).
     */
    private boolean notCountPre;

    private DeductionPresenter mPresenter;

    /**
     * Inflates the choose popup and creates the presenter up front; the pay-way popup is built
     * lazily on the first pay tap.
     */
    public DonateDeductionView(Activity context,Window bottomView){
        this.context=context;
        this.bottomView=bottomView;
        initeDonateChooseWindow();
        initPresenter();
    }

    /**
     * Stores the item data, loads the image (a bundled placeholder when img is empty), shows the
     * choose popup and asks for the quota count. The button is first labelled from the previous
     * quotaNum and relabelled in onQuotanum once the new count arrives. A null price throws
     * NullPointerException when it is unboxed into the field.
     */
    public void showChooseView(String courseId, String productType, String img, Double price){
        this.courseId=courseId;
        this.img=img;
        this.productType=productType;
        this.price=price;
        if(donateChoosePW==null){
            initeDonateChooseWindow();
        }
        ImageView bkIv=donateChoosePW.getContentView().findViewById(R.id.img_iv);
        Glide.with(context).load(TextUtils.isEmpty(img)?R.mipmap.defualt_bundle:img).into(bkIv);
        showDChoosePw();
        postQuatoNum();
    }

    /**
     * Any nonzero quotaNum gives the donate label with an arrow; zero gives the pay-now label
     * filled with the currency symbol plus price, e.g. price 9.9 becomes the symbol followed by
     * 9.9. The popup is shown only when not already up, so onQuotanum can call this again just to
     * relabel.
     */
    private void showDChoosePw() {
        if(quotaNum!=0) {
            donatePayBtn.setText(context.getString(R.string.donate)+" >");
        }else{
            donatePayBtn.setText(String.format(context.getString(R.string.pay_right_now_unit),ConvertType.getCurrencySimple()+price));
        }
        setBackgroundAlpha(0.5f);
        if (donateChoosePW == null||!donateChoosePW.isShowing()){
            donateChoosePW.showAtLocation(bottomView.getDecorView(), Gravity.BOTTOM, 0, 0);
        }
    }

    private void postQuatoNum() {
        mPresenter.postQuotaNum(productType,courseId);
    }

    /**
     * Requests a pre-trade with the given flags and no popup re-show, then turns all three
     * switches on to match. UseBalanceBean takes the flags in point, basic, Google order, the
     * reverse of this method's parameters.
     */
    private void getPreOrderData(boolean isGoogleUse,boolean isBasicUse,boolean isPointUse,boolean isChooseWindow){
        creatPreOrder(DONATE,isChooseWindow,false,new UseBalanceBean(isPointUse,isBasicUse,isGoogleUse),true);
        setSbCheked(true);
    }

    private void setSbCheked(boolean isCheked) {
        googleRestSb.setChecked(isCheked);
        basicRestSb.setChecked(isCheked);
        pointRestSb.setChecked(isCheked);
    }

    private void initPresenter(){
        if(mPresenter==null){
            mPresenter=new DeductionPresenter(this);
        }
    }

    /**
     * The null guard lets showChooseView call this again without inflating a second popup; the
     * dismiss listener undoes the dimming however the popup is closed.
     */
    private void initeDonateChooseWindow(){
        if(donateChoosePW==null) {
            View view = LayoutInflater.from(context).inflate(R.layout.popup_window_donate, null);
            donateChoosePW = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,true);
            bindDChooseVId(view);
            donateChoosePW.setAnimationStyle(R.style.pw_animation);
            donateChoosePW.setFocusable(true);
            donateChoosePW.setTouchable(true);
            //点击其它地方消失
            donateChoosePW.setBackgroundDrawable(new BitmapDrawable());
            // 设置点击窗口外边窗口消失
            donateChoosePW.setOutsideTouchable(true);
            donateChoosePW.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    setBackgroundAlpha(1f);
                }
            });
        }
    }

    /**
     * The pay button closes the choose popup before opening the pay-way popup, so only one is up
     * at a time; each tap goes through showPopupDonate, which resets the selection from quotaNum.
     */
    private void bindDChooseVId(View view) {
        donatePayBtn=view.findViewById(R.id.pay_btn);
        donatePayBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(donateChoosePW!=null&&donateChoosePW.isShowing()) {
                    donateChoosePW.dismiss();
                }
                showPopupDonate();
            }
        });
        view.findViewById(R.id.cancle_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(donateChoosePW!=null&&donateChoosePW.isShowing()) {
                    donateChoosePW.dismiss();
                }
            }
        });
    }

    private void showPopupDonate(){
        if(payWayWindow==null) {
            View popView= LayoutInflater.from(context).inflate(R.layout.popup_pay_choose_donate, null);
            payWayWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,true);
            initDoPreOrder(popView);
            payWayWindow.setAnimationStyle(R.style.pw_animation);
            payWayWindow.setFocusable(true);
            payWayWindow.setTouchable(true);
            //点击其它地方消失
            payWayWindow.setBackgroundDrawable(new BitmapDrawable());
            // 设置点击窗口外边窗口消失
            payWayWindow.setOutsideTouchable(true);
            payWayWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    setBackgroundAlpha(1f);
                    if(payWayWindow!=null&&payWayWindow.isShowing()) {
                        payWayWindow.dismiss();
                    }
                }
            });
        }
        // With quota available, checking quoteCb fires its listener, which unchecks payWayCb and
        // hides the balance rows, so the free donation is the default.
        if(quotaNum>0){
            quotaLl.setVisibility(View.VISIBLE);
            quoteCb.setChecked(true);
        }else{
            quotaLl.setVisibility(View.GONE);
            quoteCb.setChecked(false);
            // setChecked(true) on a box that is already checked fires no listener, so when
            // payWayCb is still checked from an earlier opening the pre-trade is requested here by
            // hand; otherwise the listener on the next step sends it.
            if(payWayCb.isChecked()){
                notCountPre=true;
                getPreOrderData(true,true,true,false);
                notCountPre=false;
            }
            payWayCb.setChecked(true);
        }
        setBackgroundAlpha(0.5f);
        payWayWindow.showAtLocation(bottomView.getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * Wires the pay-way popup and keeps its views in fields; the pre-trade callbacks, judOpenTb
     * and getCountAmount all read these fields, so they depend on this having run.
     */
    private void initDoPreOrder(View view){
        view.findViewById(R.id.cancle_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(payWayWindow!=null&&payWayWindow.isShowing()) {
                    payWayWindow.dismiss();
                }
            }
        });
        quoteCb= view.findViewById(R.id.quota_cb);
        payWayCb= view.findViewById(R.id.pay_way_cb);
        quoteCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                isUseQuota=isChecked;
                // The quota covers the whole price, so the balance section is hidden and the
                // still-to-pay text shows zero.
                if(isChecked) {
                    allChooseLl.setVisibility(View.GONE);
                    stillPayTv.setText(ConvertType.getCurrencySimple() + DoubleUtils.formatNum(0.0));
                }
                // Keeps the two choices exclusive; unchecking payWayCb fires its own listener in
                // turn.
                if(isChecked&&payWayCb.isChecked()){
                    payWayCb.setChecked(false);
                }
            }
        });
        payWayCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if(isChecked&&quoteCb.isChecked()){
                    quoteCb.setChecked(false);
                }
                allChooseLl.setVisibility(isChecked?View.VISIBLE:View.GONE);
                // Requests a pre-trade with all balances on; preCountBuyFlow fills the rows and
                // the still-to-pay text from the answer.
                if(isChecked) {
                    notCountPre=true;
                    getPreOrderData(true,true,true,false);
                    notCountPre=false;
                }else{
                    setSbCheked(false);
                    // When a quota row exists, quoteCb is checked again so that one choice stays
                    // selected. Without one, the full price is shown and nothing is selected, and
                    // a pay tap then only shows the choose-a-way toast.
                    if(quotaLl.getVisibility()==View.GONE) {
                        stillPayTv.setText(ConvertType.getCurrencySimple() + DoubleUtils.formatNum(price));
                        quoteCb.setChecked(false);
                    }else{
                        quoteCb.setChecked(true);
                    }
                }
            }
        });

        quotaLl= view.findViewById(R.id.quota_ll);
        allChooseLl= view.findViewById(R.id.all_rest_ll);
        restGoogleLl= view.findViewById(R.id.rest_google_ll);
        restMoneyLl= view.findViewById(R.id.rest_money_ll);
        pointMoneyLl= view.findViewById(R.id.rest_point_ll);

        pointMoneyTv= view.findViewById(R.id.rest_point_tv);
        googleMoneyTv= view.findViewById(R.id.rest_google_tv);
        balanceMoneyTv= view.findViewById(R.id.rest_money_tv);
        stillPayTv=view.findViewById(R.id.should_pay_money_tv);
        // Pay tap: judOpenTb(true) decides between creating the trade now and offering a top-up.
        view.findViewById(R.id.pay_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                judOpenTb(true);
            }
        });

        googleRestSb= view.findViewById(R.id.rest_google_sb);
        basicRestSb= view.findViewById(R.id.rest_money_sb);
        pointRestSb= view.findViewById(R.id.rest_point_sb);

        initSbEvent();
    }

    /**
     * Dims the whole activity window to 0.5 behind a popup or restores it to 1; each show dims and
     * each dismiss listener restores.
     */
    private void setBackgroundAlpha(float alpha){
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = alpha; //0.0-1.0
        context.getWindow().setAttributes(lp);
    }

    /**
     * A row is shown only when the pre-trade reports something usable: basic or Google balance
     * above zero, or points enabled (enabled == 1) with an available amount above zero. It then
     * installs the switch listeners again and shows the pay-way popup; it is reached only when
     * preCountBuyFlow gets isShowPop true.
     */
    private void showPrePopView(){
        restMoneyLl.setVisibility(preTradeResp.getAvailableBasicBalance()>0?View.VISIBLE:View.GONE);
        restGoogleLl.setVisibility(preTradeResp.getAvailableGoogleBalance()>0?View.VISIBLE:View.GONE);
        pointMoneyLl.setVisibility(preTradeResp.getPointInfo()!=null&&preTradeResp.getPointInfo().getEnabled()==1&&preTradeResp.getPointInfo().getAvailable()>0?View.VISIBLE:View.GONE);
        bindRestViewData();
        initSbEvent();
        setBackgroundAlpha(0.5f);
        payWayWindow.showAtLocation(bottomView.getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * A user change to any balance switch asks for a new pre-trade with the new flags, unless
     * notCountPre marks the change as made from code.
     */
    private void initSbEvent() {
        googleRestSb.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if(!notCountPre) {
                    judOpenTb(false);
                }
            }
        });
        basicRestSb.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if(!notCountPre) {
                    judOpenTb(false);
                }
            }
        });
        pointRestSb.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if(!notCountPre) {
                    judOpenTb(false);
                }
            }
        });
    }


    /**
     * Each amount is turned into a double through its string form and divided by 100, e.g. a
     * Google credit of 1250 is formatted from 12.5. The point row shows the available points, not
     * the points used.
     */
    private void bindRestViewData(){
        if(preTradeResp.getTrade() != null && preTradeResp.getTrade().getCredit() != null) {
            googleMoneyTv.setText(context.getString(R.string.learn_moeny_rest) + ConvertType.getCurrencySimple() + DoubleUtils.formatNum(Double.parseDouble(preTradeResp.getTrade().getCredit().getGoogle() + "") / 100));
            balanceMoneyTv.setText(context.getString(R.string.rest_pay_money) +  ConvertType.getCurrencySimple() + DoubleUtils.formatNum(Double.parseDouble(preTradeResp.getTrade().getCredit().getBasic() + "") / 100));
        }
        if(preTradeResp.getPointInfo()!=null) {
            pointMoneyTv.setText(context.getString(R.string.rest_point_pay) +  ConvertType.getCurrencySimple() + DoubleUtils.formatNum(Double.parseDouble(preTradeResp.getPointInfo().getAvailable() + "") / 100));
        }
    }


    /**
     * isPay true comes from the pay button; false comes from a switch change and only re-runs the
     * pre-trade.
     */
    private void judOpenTb(boolean isPay){
        if(isPay) {
            if (!quoteCb.isChecked() && !payWayCb.isChecked()) {
                CommonToast.showToast(context.getString(R.string.please_choose_pay_way));
            } else {
                // A quota donation needs no balance check and goes straight to creating the trade.
                if (quoteCb.isChecked()) {
                    buyProduct();
                } else {
                    // Without a pre-trade answer the remaining amount cannot be computed, so the
                    // tap is ignored.
                    if (preTradeResp == null) {
                        return;
                    }
                    int amount = getCountAmount();
                    // A positive remainder means the checked balances do not cover the product, so
                    // a top-up is offered instead of a purchase; zero or less means they cover it.
                    if (amount > 0) {
                        showGoogleBuy();
                    } else {
                        buyProduct();
                    }
                }
            }
        }else{
            preCountMoney();
        }
    }

    /**
     * Starts from the first product's amount and subtracts each balance whose switch is on: Google
     * and basic from the trade credit, points from the trade's usePoint. E.g. 1000 with Google
     * 300, basic 200 and points 100 all on gives 400, which preCountBuyFlow shows from 4.0. The
     * result is negative when the balances exceed the amount.
     */
    private int getCountAmount(){
        int amount=preTradeResp.getTrade().getProducts().get(0).getAmount();
        if(preTradeResp!=null&&preTradeResp.getTrade() != null && preTradeResp.getTrade().getCredit() != null){
            if(googleRestSb.isChecked()){
                amount-=preTradeResp.getTrade().getCredit().getGoogle();
            }
            if(basicRestSb.isChecked()){
                amount-=preTradeResp.getTrade().getCredit().getBasic();
            }
        }
        if(preTradeResp!=null&&preTradeResp.getTrade() != null && preTradeResp.getTrade().getUsePoint() != null && pointRestSb.isChecked()){
            amount-=preTradeResp.getTrade().getUsePoint().getUse();
        }
        return amount;
    }

    /**
     * Asks for a new pre-trade with the switches' current flags and without showing the popup
     * again.
     */
    private void preCountMoney(){
        creatPreOrder(DONATE,false,false,new UseBalanceBean(pointRestSb.isChecked(),basicRestSb.isChecked(),googleRestSb.isChecked()),true);

    }

    /**
     * Closes the popup, then sends the create-trade request with the current switch flags; the
     * presenter answers in onCreateOrder.
     */
    private void buyProduct() {
        if(payWayWindow!=null&&payWayWindow.isShowing()) {
            payWayWindow.dismiss();
        }
        creatPreOrder(DONATE,false,true,new UseBalanceBean(pointRestSb.isChecked(),basicRestSb.isChecked(),googleRestSb.isChecked()),false);

    }

    /**
     * On confirm this listener closes the pay-way popup, opens MyProfitsActivity with
     * index_position 1 and dismisses the dialog; it acts only on confirm.
     */
    private void showGoogleBuy() {
        new CommomDialog(context, R.style.dialog,context.getString(R.string.charge_google_money), new CommomDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                if (confirm) {
                    if(payWayWindow!=null&&payWayWindow.isShowing()) {
                        payWayWindow.dismiss();
                    }
                    Intent it=new Intent(context, MyProfitsActivity.class);
                    it.putExtra("index_position",1);
                    context.startActivity(it);
                    dialog.dismiss();
                }
            }
        }).setTitle(context.getString(R.string.dialog_remind_title)).show();
    }


    /**
     * Builds the request body from the given type, useQuota 1 when the quota box is on, a single
     * product with quantity 1 and the balance flags, then serializes it with Gson. isBuy picks the
     * create-trade call, which also sends the media id. Otherwise the pre-trade call carries
     * isShowPop, isPreCount and the type back to onPreTradeResp. The productType parameter is the
     * order type and shadows the field, so the product's own type is read through this.
     */
    private  void creatPreOrder(int productType,boolean isShowPop,boolean isBuy,UseBalanceBean useBalanceBean,boolean isPreCount){
        InputBean inputBean=new InputBean();
        inputBean.setType(productType);
        if(isUseQuota){
            inputBean.setUseQuota(1);
        }
        List<InputProductBean> products=new ArrayList<>();
        InputProductBean inputProductBean=new InputProductBean();
        inputProductBean.setProductId(courseId);
        inputProductBean.setProductType(this.productType);
        inputProductBean.setQuantity("1");
        products.add(inputProductBean);
        inputBean.setProducts(products);
        inputBean.setUseBalance(useBalanceBean);
        Gson gson=new Gson();
        if(isBuy) {
            mPresenter.postStorCreateTrade(UserInforUtils.getMediaId(), "", "", gson.toJson(inputBean),productType);
        }else{
            mPresenter.postUsrStorePreTrade(gson.toJson(inputBean),isShowPop,isPreCount,productType);
        }
    }

    /**
     * Refreshes the pay-way popup from a new pre-trade answer: credit texts, any newly usable
     * rows, and the still-to-pay amount divided by 100.
     */
    private void preCountBuyFlow(boolean isShowPop){
        if(isShowPop)
            showPrePopView();
        bindRestViewData();
        newViewData();
        int amount=getCountAmount();
        stillPayTv.setText(ConvertType.getCurrencySimple() +DoubleUtils.formatNum( Double.parseDouble(amount+"")/100));
    }

    /**
     * Only reveals rows that are hidden and now have a usable amount; a row that is already shown
     * stays shown whatever the new answer reports.
     */
    private void newViewData() {
        if(restMoneyLl.getVisibility()==View.GONE) {
            restMoneyLl.setVisibility(preTradeResp.getAvailableBasicBalance() > 0 ? View.VISIBLE : View.GONE);
        }
        if(restGoogleLl.getVisibility()==View.GONE){
            restGoogleLl.setVisibility(preTradeResp.getAvailableGoogleBalance()>0?View.VISIBLE:View.GONE);
        }
        if(pointMoneyLl.getVisibility()==View.GONE&&preTradeResp.getPointInfo()!=null){
            pointMoneyLl.setVisibility(preTradeResp.getPointInfo().getEnabled()==1&&preTradeResp.getPointInfo().getAvailable()>0?View.VISIBLE:View.GONE);
        }
    }

    /**
     * Closes the pay-way popup. When paid is 1, a donation shows a toast and opens
     * DonateCenterActivity, and any other type opens JumpCourseDetailActivity for courseId and
     * finishes the host activity. Any other paid value leaves the screen as it is.
     */
    @Override
    public void onCreateOrder(StorePayRes resp,int type) {
        if(payWayWindow!=null&&payWayWindow.isShowing()) {
            payWayWindow.dismiss();
        }
        if(resp.getResult().getPaid()==1){
            if(type==DONATE) {
                CommonToast.showToast(context.getString(R.string.donatesuccess));
                Intent intent=new Intent(context,DonateCenterActivity.class);
                context.startActivity(intent);
            }else{
                Intent intent=new Intent(context,JumpCourseDetailActivity.class);
                intent.putExtra("courseId",courseId);
                context.startActivity(intent);
                context.finish();
            }
        }
    }

    /**
     * Stores the free-donation count and relabels the choose button if its popup is still open;
     * showPopupDonate also uses the count to decide whether the quota row appears.
     */
    @Override
    public void onQuotanum(SuccessIntResp resp) {
        quotaNum=resp.getResult();
        if(donateChoosePW!=null&&donateChoosePW.isShowing()) {
            showDChoosePw();
        }
    }

    /**
     * Caches the result for getCountAmount and the row checks, then refreshes the popup;
     * isPreAccount and the type are not read here.
     */
    @Override
    public void onPreTradeResp(PreTradeResp resp,boolean isShowPop,boolean isPreAccount,int buyOrDonateType) {
        preTradeResp=resp.getResult();
        preCountBuyFlow(isShowPop);
    }

    /**
     * The network, loading and empty-state callbacks are left empty, so requests from this view
     * show no progress or error state apart from the toast in showErrorMessage.
     */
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
    public void showEmptyView(int imgId, int Message, int ButtonTitle) {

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
}
