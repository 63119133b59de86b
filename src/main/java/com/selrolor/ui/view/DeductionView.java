/*
 * Runs a purchase confirmation popup for one product, in which the user can switch three
 * deductions (Google balance, basic balance and points) on or off before paying. showPreFlowView
 * stores the product identifiers and asks DeductionPresenter for a pre-trade quote. The presenter
 * calls back onPreTradeResp, which stores the quote, fills the popup and shows it on the first
 * request. Each switch change asks for a new quote with the changed flags. Pressing pay works out
 * the remaining amount locally and either prompts a recharge or creates the trade, and
 * onCreateOrder reports a paid result to the listener. The host window is dimmed while the popup
 * is shown and restored when it is dismissed.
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
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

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
import com.selrolor.resp.bean.ProductResBean;
import com.selrolor.resp.bean.UseBalanceBean;
import com.selrolor.ui.activity.me_center.DonateCenterActivity;
import com.selrolor.ui.activity.me_center.MyProfitsActivity;
import com.selrolor.utils.CommonToast;
import com.selrolor.utils.ConvertType;
import com.selrolor.utils.DoubleUtils;
import com.selrolor.utils.UserInforUtils;
import com.selrolor.widget.dialog.CommomDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 学分抵消的相关view功能
 */
public class DeductionView implements DeductionPreView {

    /**
     * Used to inflate the popup, read strings, dim its window and start activities.
     */
    private Activity context;
    /**
     * Sent as the trade type on every request here; onCreateOrder treats type 2 as a donation,
     * which this view never sends.
     */
    private static final int BUY = 1;

    /**
     * Latest quote, replaced on every onPreTradeResp; showPrePopView and getCountAmount
     * dereference it, so they must only run after a response has arrived.
     */
    private PreTradeResp.ResultBean preTradeResp;
    private TextView productTitleTv, proPriceTv, proIntroTv;
    private TextView googleMoneyTv, balanceMoneyTv, pointMoneyTv;
    private TextView stillPayTv;
    private SwitchButton googleRestSb, basicRestSb, pointRestSb;
    private LinearLayout restGoogleLl, restMoneyLl, pointMoneyLl;

    /**
     * All three start true, so the first quote asks for every deduction; the switch listeners
     * update them and nothing resets them between flows.
     */
    private boolean tagGoogle = true, tagMoney = true, tagPoint = true;

    private DeductionPresenter mPresenter;
    private PopupWindow payWayWindow;
    /**
     * Optional; when null a successful purchase produces no callback.
     */
    private IOnBuySuccessListener mListener;

    /**
     * Its decor view anchors the popup at the bottom of the screen.
     */
    private Window bottomView;
    /**
     * courseId, productType and skuId are set by showPreFlowView and read by creatPreOrder, so
     * they must be set before any request is built.
     */
    private String courseId;
    private String productType;
    private String skuId;

    /**
     * Builds the popup eagerly and creates the presenter with this object as its view.
     */
    public DeductionView(Activity context, Window view) {
        this.context = context;
        this.bottomView = view;
        initPayPopView();
        initPresenter();
    }

    public void showPreFlowView(String courseId, String productType, String skuId) {
        this.courseId = courseId;
        this.productType = productType;
        this.skuId = skuId;
        if (payWayWindow == null) {
            initPayPopView();
        }
        // Opens the flow: a pre-trade request with the current deduction flags, whose response
        // shows the popup.
        getPreOrderData(tagGoogle, tagMoney, tagPoint, true);
    }

    /**
     * Uses its own flag parameters rather than the fields; isShowPop travels through the presenter
     * and decides whether the response shows the popup.
     */
    private void getPreOrderData(boolean tagGoogle, boolean tagMoney, boolean tagPoint, boolean isShowPop) {
        creatPreOrder(BUY,isShowPop, false, new UseBalanceBean(tagPoint, tagMoney, tagGoogle), true);
    }

    private void initPresenter() {
        if (mPresenter == null) {
            mPresenter = new DeductionPresenter(this);
        }
    }

    /**
     * Guarded so that repeated calls reuse one popup and one set of bound views.
     */
    private void initPayPopView() {
        if (payWayWindow == null) {
            View view = LayoutInflater.from(context).inflate(R.layout.popup_product_comfirm, null);
            payWayWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            initPreOrder(view);
            payWayWindow.setAnimationStyle(R.style.pw_animation);
            payWayWindow.setFocusable(true);
            payWayWindow.setTouchable(true);
            // Outside touches dismiss the popup; older platform versions do this only when the
            // PopupWindow has a background, hence the empty drawable.
            payWayWindow.setBackgroundDrawable(new BitmapDrawable());
            payWayWindow.setOutsideTouchable(true);
            payWayWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Undoes the 0.5 dimming applied in showPrePopView, whichever way the popup
                    // was closed.
                    setBackgroundAlpha(1f);
                }
            });
        }
    }

    /**
     * Sets the host activity window's alpha: 0.5 dims it behind the popup and 1 restores it.
     */
    private void setBackgroundAlpha(float alpha) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = alpha;
        context.getWindow().setAttributes(lp);
    }

    private void initPreOrder(View view) {
        restGoogleLl = view.findViewById(R.id.rest_google_ll);
        restMoneyLl = view.findViewById(R.id.rest_money_ll);
        pointMoneyLl = view.findViewById(R.id.rest_point_ll);
        pointMoneyTv = view.findViewById(R.id.rest_point_tv);
        googleMoneyTv = view.findViewById(R.id.rest_google_tv);
        balanceMoneyTv = view.findViewById(R.id.rest_money_tv);
        stillPayTv = view.findViewById(R.id.should_pay_money_tv);
        view.findViewById(R.id.close_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (payWayWindow != null && payWayWindow.isShowing()) {
                    payWayWindow.dismiss();
                }
            }
        });
        // Pay takes the payment branch of judOpenTb, using the most recent quote.
        view.findViewById(R.id.pay_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                judOpenTb(true);
            }
        });
        productTitleTv = view.findViewById(R.id.product_title_tv);
        proPriceTv = view.findViewById(R.id.deposit_tv);
        proIntroTv = view.findViewById(R.id.location_tv);
        googleRestSb = view.findViewById(R.id.rest_google_sb);
        basicRestSb = view.findViewById(R.id.rest_money_sb);
        pointRestSb = view.findViewById(R.id.rest_point_sb);
    }

    private void showPrePopView() {
        // Reads only the first product, so the quote must contain at least one.
        ProductResBean productResBean = preTradeResp.getTrade().getProducts().get(0).getProduct().getResource();
        productTitleTv.setText(productResBean.getTitle());
        productTitleTv.setVisibility(View.VISIBLE);
        // The resource price is formatted as given, while the credit figures below are divided by
        // 100.
        proPriceTv.setText(context.getString(R.string.price_name_title) + ConvertType.getCurrencySimple() + DoubleUtils.formatNum(Double.valueOf(productResBean.getPrice())));
        proPriceTv.setVisibility(View.VISIBLE);
        restMoneyLl.setVisibility(preTradeResp.getAvailableBasicBalance() > 0 ? View.VISIBLE : View.GONE);
        restGoogleLl.setVisibility(preTradeResp.getAvailableGoogleBalance() > 0 ? View.VISIBLE : View.GONE);
        // The points row needs point info with enabled == 1 and an available value above 0; the
        // other rows need only a positive available balance.
        pointMoneyLl.setVisibility(preTradeResp.getPointInfo() != null && preTradeResp.getPointInfo().getEnabled() == 1 && preTradeResp.getPointInfo().getAvailable() > 0 ? View.VISIBLE : View.GONE);
        bindRestViewData();
        // Listeners are attached again each time the popup is shown; every toggle stores its flag
        // and requests a new quote through judOpenTb(false).
        googleRestSb.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                tagGoogle = isChecked;
                judOpenTb(false);
            }
        });
        basicRestSb.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                tagMoney = isChecked;
                judOpenTb(false);

            }
        });
        pointRestSb.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                tagPoint = isChecked;
                judOpenTb(false);
            }
        });
        // Dims before showing; the dismiss listener set in initPayPopView restores it.
        setBackgroundAlpha(0.5f);
        payWayWindow.showAtLocation(bottomView.getDecorView(),
                Gravity.BOTTOM, 0, 0);
    }

    /**
     * Amounts are in hundredths: a Google credit of 1250 becomes 12.5 before formatting. When
     * credit or point info is missing, the previous text stays.
     */
    private void bindRestViewData() {
        if (preTradeResp.getTrade().getCredit() != null) {
            googleMoneyTv.setText(context.getString(R.string.learn_moeny_rest) + ConvertType.getCurrencySimple() +
                    DoubleUtils.formatNum(Double.valueOf(Double.parseDouble("" + preTradeResp.getTrade().getCredit().getGoogle()) / 100)));
            balanceMoneyTv.setText(context.getString(R.string.rest_pay_money) + ConvertType.getCurrencySimple() +
                    DoubleUtils.formatNum(Double.valueOf(Double.parseDouble("" + preTradeResp.getTrade().getCredit().getBasic()) / 100)));
        }
        if (preTradeResp.getPointInfo() != null) {
            pointMoneyTv.setText(context.getString(R.string.rest_point_pay) + ConvertType.getCurrencySimple() +
                    DoubleUtils.formatNum(Double.valueOf(Double.parseDouble("" + preTradeResp.getPointInfo().getAvailable()) / 100)));
        }
    }

    /**
     * 支付时判断抵扣后是否仍需支付，否则重新计算金额
     */
    private void judOpenTb(boolean isPay) {
        int amount = getCountAmount();
        // A positive remainder opens a recharge prompt instead of charging it; zero or less counts
        // as fully covered, so the popup closes and the trade is created.
        if (isPay) {
            if (amount > 0) {
                showGoogleBuy();
            } else {
                if (payWayWindow != null && payWayWindow.isShowing()) {
                    payWayWindow.dismiss();
                }
                buyProduct();
            }
        } else {
            preCountMoney();
        }
    }

    /**
     * 获取抵扣后仍需支付的金额
     */
    private int getCountAmount() {
        // Starts from the first product's amount and subtracts each enabled credit and the point
        // use. Example: 5000 with Google 2000, basic 1000 and points 500 all on gives 1500; with
        // points off and an amount of 3000 it gives 0.
        int amount = preTradeResp.getTrade().getProducts().get(0).getAmount();
        if (preTradeResp != null && preTradeResp.getTrade() != null && preTradeResp.getTrade().getCredit() != null) {
            if (tagGoogle) {
                amount = amount - preTradeResp.getTrade().getCredit().getGoogle();
            }
            if (tagMoney) {
                amount = amount - preTradeResp.getTrade().getCredit().getBasic();
            }
        }
        if (preTradeResp != null && preTradeResp.getTrade() != null && preTradeResp.getTrade().getUsePoint() != null && tagPoint) {
            amount = amount - preTradeResp.getTrade().getUsePoint().getUse();
        }
        return amount;
    }

    /**
     * 按当前抵扣选项重新计算金额
     */
    private void preCountMoney() {
        // Asks for a quote without showing the popup; the response only refreshes the figures.
        creatPreOrder(BUY,false, false, new UseBalanceBean(tagPoint, tagMoney, tagGoogle), true);
    }

    /**
     * 购买产品
     */
    private void buyProduct() {
        // isLight true sends the create-trade call, built with the current flags.
        creatPreOrder(BUY,false, true, new UseBalanceBean(tagPoint, tagMoney, tagGoogle), false);
    }

    /**
     * 提醒充值谷歌电子
     */
    private void showGoogleBuy() {
        // On confirm it closes the popup and opens MyProfitsActivity with index_position 1, where
        // the user can recharge.
        new CommomDialog(context, R.style.dialog, context.getString(R.string.charge_google_money), new CommomDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                if (confirm) {
                    if (payWayWindow != null && payWayWindow.isShowing()) {
                        payWayWindow.dismiss();
                    }
                    Intent it = new Intent(context, MyProfitsActivity.class);
                    it.putExtra("index_position", 1);
                    context.startActivity(it);
                    dialog.dismiss();
                }
            }
        }).setTitle(context.getString(R.string.dialog_remind_title)).show();
    }

    /**
     * 请求购买或预下单
     */
    private void creatPreOrder(int buyOrDonate,boolean isShowPop, boolean isLight, UseBalanceBean useBalanceBean, boolean isPreCountBuy) {
        // Builds one product with quantity "1" and turns a null or empty skuId into "".
        // UseBalanceBean takes points, money and Google in that order at every call site.
        InputBean inputBean = new InputBean();
        inputBean.setType(buyOrDonate);
        List<InputProductBean> products = new ArrayList<>();
        InputProductBean inputProductBean = new InputProductBean();
        inputProductBean.setProductId(courseId);
        inputProductBean.setProductType(productType);
        inputProductBean.setSkuId(TextUtils.isEmpty(skuId) ? "" : skuId);
        inputProductBean.setQuantity("1");
        products.add(inputProductBean);
        inputBean.setProducts(products);
        inputBean.setUseBalance(useBalanceBean);
        Gson gson = new Gson();
        // Create-trade sends the media id and two empty strings. A pre-trade carries isShowPop and
        // isPreCountBuy, which come back in onPreTradeResp.
        if (isLight) {
            mPresenter.postStorCreateTrade(UserInforUtils.getMediaId(), "", "", gson.toJson(inputBean),buyOrDonate);
        } else {
            mPresenter.postUsrStorePreTrade(gson.toJson(inputBean), isShowPop, isPreCountBuy,buyOrDonate);
        }
    }

    /**
     * 刷新抵扣信息和仍需支付的金额
     */
    private void preCountBuyFlow(boolean isShowPop) {
        // The popup is shown first so that the row visibility it sets is in place before
        // newViewData only adds rows.
        if (isShowPop) {
            showPrePopView();
        }
        bindRestViewData();
        newViewData();
        int amount = getCountAmount();
        // The remaining amount is in hundredths, so 1500 is shown as 15 after formatting.
        stillPayTv.setText(ConvertType.getCurrencySimple() + DoubleUtils.formatNum(Double.valueOf(Double.parseDouble("" + amount) / 100)));
    }

    /**
     * Only hidden rows are checked again; a visible row stays on screen even if the new quote
     * reports no balance for it, so its switch stays reachable.
     */
    private void newViewData() {
        if (restMoneyLl.getVisibility() == View.GONE) {
            restMoneyLl.setVisibility(preTradeResp.getAvailableBasicBalance() > 0 ? View.VISIBLE : View.GONE);
        }
        if (restGoogleLl.getVisibility() == View.GONE) {
            restGoogleLl.setVisibility(preTradeResp.getAvailableGoogleBalance() > 0 ? View.VISIBLE : View.GONE);
        }
        if (pointMoneyLl.getVisibility() == View.GONE) {
            pointMoneyLl.setVisibility((preTradeResp.getPointInfo() != null && preTradeResp.getPointInfo().getEnabled() == 1 && preTradeResp.getPointInfo().getAvailable() > 0) ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onCreateOrder(StorePayRes storePayRes,int type) {
        if (payWayWindow != null && payWayWindow.isShowing()) {
            payWayWindow.dismiss();
        }
        if (storePayRes.getResult().getPaid() == 1) {
            if (type == 2) {
                CommonToast.showToast(context.getString(R.string.donatesuccess));
                Intent intent = new Intent(context, DonateCenterActivity.class);
                context.startActivity(intent);
            } else {
                if (mListener != null) {
                    mListener.IOnSuccess();
                }
            }
        }
    }

    @Override
    public void onQuotanum(SuccessIntResp storePayRes) {

    }

    public void setIOnSuccess(IOnBuySuccessListener mListener) {
        this.mListener = mListener;
    }

    @Override
    public void onPreTradeResp(PreTradeResp resp, boolean isShowPop, boolean isPreAccount,int buyOrDonateType) {
        // Replaces the stored quote before any view reads it; isShowPop decides whether this
        // response opens the popup.
        preTradeResp = resp.getResult();
        preCountBuyFlow(isShowPop);
    }

    @Override
    public void showNetWorkError() {

    }

    @Override
    public void showErrorMessage(String msg) {
        // Errors are shown as a toast; the other view hooks in this class do nothing.
        CommonToast.showToast(msg);
    }

    @Override
    public void showLoadingDialog(String message) {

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
    public void showEmptyView(int imgRes, int contentRes, int btnRes) {

    }

    /**
     * Called after a paid purchase whose type is not 2.
     */
    public interface IOnBuySuccessListener {
        void IOnSuccess();
    }
}
