/*
 * Shows one trade, whose id arrives in the TRADE_ID intent extra, and lets the user pay, cancel it
 * or reach customer service. setupViews reads the id, wires the list, buttons and pull-to-refresh,
 * then asks the presenter for the trade detail. Answers come back through the MyOrderListView
 * callbacks, and onTradeDetail fills the screen and stores the result in orderDetail. payOrderFlow
 * reads that stored detail, so paying depends on a detail response having arrived. A successful
 * cancel closes the screen, and a payment that succeeds through WxPayModule reloads the detail.
 */
package com.selrolor.ui.activity.me_center.order;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;

import com.google.android.flexbox.FlexboxLayout;
import com.selrolor.R;
import com.selrolor.presenter.me_center.MyOrderListPresenter;
import com.selrolor.presenter.me_center.MyOrderListView;
import com.selrolor.resp.StorePayRes;
import com.selrolor.resp.StoreTradeListRes;
import com.selrolor.resp.SuccessMobileResp;
import com.selrolor.resp.SuccessResp;
import com.selrolor.resp.TradeDetailRes;
import com.selrolor.resp.bean.CourseBean;
import com.selrolor.resp.bean.SpecsBean;
import com.selrolor.type.CourseType;
import com.selrolor.ui.adapter.ProductGoodsAdapter;
import com.selrolor.ui.adapter.SignInfoAdapter;
import com.selrolor.ui.base.BaseActivity;
import com.selrolor.ui.module.WxPayModule;
import com.selrolor.ui.view.DeductionView;
import com.selrolor.utils.CommonToast;
import com.selrolor.utils.ConvertType;
import com.selrolor.utils.DateUtil;
import com.selrolor.widget.dialog.CommomDialog;
import com.selrolor.widget.dialog.CustomerDialog;

import java.util.List;

public class OrderDetailActivity extends BaseActivity<MyOrderListPresenter> implements MyOrderListView {

    @Bind(R.id.rv)
    RecyclerView rv;
    @Bind(R.id.swip_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.pay_money_tv)
    TextView payMoneyTv;
    @Bind(R.id.cancle_order_tv)
    TextView canOrderTv;
    @Bind(R.id.contact_tv)
    TextView contactTv;
    @Bind(R.id.order_status_tv)
    TextView orderStatusTv;
    @Bind(R.id.order_num_tv)
    TextView orderNumTv;
    @Bind(R.id.creat_at_tv)
    TextView createAtTv;
    @Bind(R.id.order_pay_tv)
    TextView orderPayTv;
    @Bind(R.id.pay_time_tv)
    TextView payTimeTv;
    @Bind(R.id.amount_product_tv)
    TextView amountProNumTv;
    @Bind(R.id.payed_money_tv)
    TextView payedMoneyTv;
    @Bind(R.id.real_pay_money_tv)
    TextView realPayMoneyTv;
    @Bind(R.id.order_amount_money_tv)
    TextView orderAmountTv;
    @Bind(R.id.rest_money_tv)
    TextView restMoneyTv;
    @Bind(R.id.product_money_tv)
    TextView productMoneyTv;
    @Bind(R.id.use_coin_fl)
    FlexboxLayout useCoinFl;
    private ProductGoodsAdapter adapter;

    /**
     * Read once in setupViews and reused for every detail and cancel request; it is null when the
     * extra was not set.
     */
    private String tradeId;
    public static final String TRADE_ID = "trade_id";

    /**
     * The last detail result, set in bindDetailDV; payOrderFlow reads only its first product.
     */
    private TradeDetailRes.ResultBean orderDetail;
    /**
     * Created on the first pay response that is not already paid, and reused after that.
     */
    private WxPayModule wxPayModule;
    private DeductionView deductionView;
    /**
     * Built on the first showPopWindow call and reused; signInfoAdapter is created at the same
     * time in initPopInfo.
     */
    private PopupWindow userInfoPop;
    private SignInfoAdapter signInfoAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
    }

    @Override
    protected MyOrderListPresenter createPresenter() {
        return new MyOrderListPresenter(this);
    }

    @Override
    protected void onNetRefresh(boolean isBtnClick) {
        // Reloads the detail whether or not the refresh came from a button click.
        getNetData();
    }

    @Override
    protected void setupViews() {
        setTitle(getString(R.string.order_detail_title));
        tradeId = getIntent().getStringExtra(TRADE_ID);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getNetData();
            }
        });
        initRvView();
        initEvent();
        // The initial load runs after the list and listeners are wired, because the response fills
        // the adapter and the views.
        getNetData();
    }

    private void initEvent() {
        payMoneyTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                payOrderFlow();
            }
        });
        canOrderTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new CommomDialog(OrderDetailActivity.this, R.style.dialog, getString(R.string.is_cancle_order), new CommomDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        // Only a confirmed click sends the cancel request and dismisses the
                        // dialog. The position is passed as 0, and onCancleOrder ignores it.
                        if (confirm) {
                            mPresenter.postStorRemoveTrade(tradeId, 0);
                            dialog.dismiss();
                        }
                    }
                }).setTitle(getString(R.string.dialog_remind_title)).show();
            }
        });
        contactTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The presenter's answer arrives in onContact, which offers to dial the returned
                // number.
                mPresenter.CsContact();
            }
        });
    }

    private void payOrderFlow() {
        if (deductionView == null) {
            initDeDuView();
        }
        // The listener is empty, so a purchase that succeeds through the deduction view does not
        // refresh this screen.
        deductionView.setIOnSuccess(new DeductionView.IOnBuySuccessListener() {
            @Override
            public void IOnSuccess() {
            }
        });
        // Uses only the first product of the trade: its resource id, its type turned into a string
        // by concatenation, and its SKU id. A trade with no products throws
        // IndexOutOfBoundsException, and a call made before any detail has arrived throws
        // NullPointerException.
        CourseBean courseBean = orderDetail.getTrade().getProducts().get(0).getProduct().getResource();
        deductionView.showPreFlowView(courseBean.getId(), orderDetail.getTrade().getProducts().get(0).getProduct().getType() + "", orderDetail.getTrade().getProducts().get(0).getProduct().getSkuId());
    }

    private void initDeDuView() {
        deductionView = new DeductionView(this, getWindow());
    }

    private void getNetData() {
        // The loading state shown here is cleared by dismissLoading in onTradeDetail.
        showLoading();
        mPresenter.postStoreTradeDetail(tradeId);
    }

    private void initRvView() {
        rv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ProductGoodsAdapter();
        rv.setAdapter(adapter);
        adapter.setIOnItemClickListener(new ProductGoodsAdapter.IOnItemClickListener() {
            @Override
            public void OnItemClick(int courseType, String courseId) {

            }

            @Override
            public void OnShowInfo(List<SpecsBean> specs) {
                showPopWindow(specs);
            }
        });
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getNetData();
            }
        });
    }

    private void showPopWindow(List<SpecsBean> specs) {
        // The window and its list are created once. Later calls only swap in the new specs.
        if (userInfoPop == null) {
            View view = LayoutInflater.from(this).inflate(R.layout.popup_window_recycler_view, null);
            userInfoPop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            initPopInfo(view);
            //设置动画
            userInfoPop.setAnimationStyle(R.style.pw_animation);
            userInfoPop.setFocusable(true);
            userInfoPop.setTouchable(true); // 设置弹出窗体可点击

            // 设置弹出窗体的背景
            userInfoPop.setBackgroundDrawable(new BitmapDrawable());
            userInfoPop.setOutsideTouchable(true);

            //添加pop窗口关闭事件
            userInfoPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Restores the full window alpha that was lowered before the popup was shown.
                    setBackgroundAlpha(1f);
                }
            });
        }
        //设置背景颜色变暗
        setBackgroundAlpha(0.5f);
        signInfoAdapter.setNewData(specs);
        // rv only serves as the parent view that supplies the window token; the popup sits at the
        // bottom with no offset.
        userInfoPop.showAtLocation(rv, Gravity.BOTTOM, 0, 0);

    }

    private void initPopInfo(View view) {
        RecyclerView recyclerView = view.findViewById(R.id.rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        signInfoAdapter = new SignInfoAdapter();
        recyclerView.setAdapter(signInfoAdapter);
    }

    private void setBackgroundAlpha(float alpha) {
        // The alpha takes effect only once the modified attributes are written back with
        // setAttributes.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }

    @Override
    public void onOrderList(StoreTradeListRes success) {

    }

    @Override
    public void onContact(SuccessMobileResp resp) {
        // An empty or null mobile number shows a toast instead of the dialog.
        if (!TextUtils.isEmpty(resp.getResult().getMobile())) {
            new CustomerDialog(this, R.style.dialog, getString(R.string.customer_name), resp.getResult().getMobile(), new CustomerDialog.OnCallListener() {
                @Override
                public void onCall(Dialog dialog) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_DIAL);
                    // ACTION_DIAL with a tel URI opens the dialer with the number filled in; it
                    // does not place the call.
                    intent.setData(Uri.parse("tel:" + resp.getResult().getMobile()));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            }).setTitle().show();
        } else {
            CommonToast.showToast(getString(R.string.no_customer));
        }
    }

    @Override
    public void onCancleOrder(SuccessResp resp, int position) {
        // Closes the screen once the cancel succeeds, with no reload.
        finish();
    }

    @Override
    public void onOrderPay(StorePayRes success, int position) {
        // When paid is 1, only a toast is shown and the detail is not reloaded. Any other value
        // passes payInfo to WxPayModule, and only its success callback reloads the detail.
        if (success.getResult().getPaid() == 1) {
            CommonToast.showToast(getString(R.string.open_success));
        } else {
            if (wxPayModule == null) {
                wxPayModule = new WxPayModule();
            }
            wxPayModule.sendRequest(this, success.getResult().getPayInfo(), new WxPayModule.IOnPayListener() {
                @Override
                public void IOnSuccess() {
                    getNetData();
                }

                @Override
                public void IOnFailed() {
                }
            });
        }
    }

    @Override
    public void onTradeDetail(TradeDetailRes success) {
        // Stops the pull-to-refresh spinner if a swipe started this load, then binds the data and
        // clears the loading state.
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        bindDetailDV(success.getResult());
        dismissLoading();
    }

    private void bindDetailDV(TradeDetailRes.ResultBean result) {
        adapter.setNewData(result.getTrade().getProducts());
        orderDetail = result;
        int orderState = orderDetail.getTrade().getState();
        // Pay and cancel stay visible only for states 1 and 2; for example, state 6 hides both.
        payMoneyTv.setVisibility(orderState != 2 && orderState != 1 ? View.GONE : View.VISIBLE);
        canOrderTv.setVisibility(orderState != 2 && orderState != 1 ? View.GONE : View.VISIBLE);
        orderStatusTv.setText(CourseType.getTypeTitle(orderState, this));
        // The input pattern expects a literal T, milliseconds and a literal Z; the output pattern
        // drops seconds.
        String creatAtTime = DateUtil.formateGrenLocalData(result.getTrade().getCreatedAt(), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "yyyy-MM-dd HH:mm");
        orderNumTv.setText(getString(R.string.order_detail_num) + result.getTrade().getId());
        createAtTv.setText(getString(R.string.create_at) + creatAtTime);

        // A payType of 1 shows the online label, and any other value shows the offline label.
        orderPayTv.setText(getString(R.string.pay_way) + (result.getTrade().getPayType() == 1 ? getString(R.string.online_pay) : getString(R.string.out_of_line_pay)));
        // The pay way and pay time rows appear only in state 6, and paidAt is formatted only then.
        orderPayTv.setVisibility(orderState == 6 ? View.VISIBLE : View.GONE);
        payTimeTv.setVisibility(orderState == 6 ? View.VISIBLE : View.GONE);
        if (orderState == 6) {
            String paidTime = DateUtil.formateGrenLocalData(result.getTrade().getPaidAt(), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "yyyy-MM-dd HH:mm");
            payTimeTv.setText(getString(R.string.pay_time) + paidTime);
        }

        // Counts product entries in the trade, not the quantities inside them.
        amountProNumTv.setText(getString(R.string.total_account_with_num) + result.getTrade().getProducts().size() + getString(R.string.account_unit));
        // Each amount is turned into a double and divided by 100. For example, 1999 shows as
        // 19.99, and 2000 shows as 20.0 because Double's string form keeps one decimal.
        payedMoneyTv.setText(ConvertType.getCurrencySimple() + Double.parseDouble("" + result.getTrade().getPaidAmount()) / 100);
        realPayMoneyTv.setText(ConvertType.getCurrencySimple() + Double.parseDouble("" + result.getTrade().getPayAmount()) / 100);
        orderAmountTv.setText(ConvertType.getCurrencySimple() + Double.parseDouble("" + result.getTrade().getTotalAmount()) / 100);
        // Shows the same total amount as orderAmountTv.
        productMoneyTv.setText(ConvertType.getCurrencySimple() + Double.parseDouble("" + result.getTrade().getTotalAmount()) / 100);

        // When credit is null, the row is hidden and restMoneyTv keeps whatever text it had
        // before.
        useCoinFl.setVisibility(result.getTrade().getCredit() == null ? View.GONE : View.VISIBLE);
        if (result.getTrade().getCredit() != null) {
            restMoneyTv.setText(ConvertType.getCurrencySimple() + Double.parseDouble("" + result.getTrade().getCredit().getBasic()) / 100);
        }
    }
}
