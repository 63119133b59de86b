/*
 * Shows the member center: the user's current grade and its expiry, a list of purchasable grades
 * with price options, and two ways to buy one. setupViews wires the views and calls getNetData,
 * which asks the presenter for member info and stored credit. The presenter answers through
 * onMemInfo, onFianceOverall, onMemList and onUseCreates. Buying goes either through DeductionView
 * or through a bottom popup that can apply stored credit and then posts a trade. A paid order or a
 * DeductionView success runs openSuccess, which shows a dialog and refetches; a WeChat success
 * only dismisses the popup and refetches.
 */
package com.selrolor.ui.activity.me_center;

import android.graphics.drawable.BitmapDrawable;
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.google.android.flexbox.FlexboxLayout;
import com.google.gson.Gson;
import com.selrolor.R;
import com.selrolor.presenter.me_center.MemUpdatePresenter;
import com.selrolor.presenter.me_center.MemUpdateView;
import com.selrolor.resp.MemInfoRes;
import com.selrolor.resp.MemListRes;
import com.selrolor.resp.StorePayRes;
import com.selrolor.resp.SuccessIntResp;
import com.selrolor.resp.UserQueryAmountRes;
import com.selrolor.resp.bean.CreditBean;
import com.selrolor.resp.bean.InputBean;
import com.selrolor.resp.bean.InputProductBean;
import com.selrolor.resp.bean.MemUpdateBean;
import com.selrolor.resp.bean.PricesBean;
import com.selrolor.share.ShowShareDialog;
import com.selrolor.type.ShareType;
import com.selrolor.type.TypeId;
import com.selrolor.ui.adapter.MemCenUpdateAdapter;
import com.selrolor.ui.base.BaseActivity;
import com.selrolor.ui.module.WxPayModule;
import com.selrolor.ui.view.DeductionView;
import com.selrolor.utils.CommonToast;
import com.selrolor.utils.CommonUtils;
import com.selrolor.utils.ConvertType;
import com.selrolor.utils.DateUtil;
import com.selrolor.utils.UserInforUtils;
import com.selrolor.widget.CircleImageView;
import com.selrolor.widget.dialog.MemNoDataDialog;
import com.selrolor.widget.dialog.MemUpdateSuccessDialog;
import com.zcw.togglebutton.ToggleButton;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MemUpdateActivity extends BaseActivity<MemUpdatePresenter> implements MemUpdateView {
    public static final String BUNDLE_BUY="bundleBuy";
    @Bind(R.id.rv)
    RecyclerView rv;
    private MemCenUpdateAdapter adapter;
    @Bind(R.id.grade_name_tv)
    TextView gradeNameTv;
    @Bind(R.id.invisit_card_ll)
    LinearLayout inviteLl;
    @Bind(R.id.avater_civ)
    CircleImageView avatarCiv;
    @Bind(R.id.date_tv)
    TextView dateTv;
    @Bind(R.id.me_info_fl)
    FlexboxLayout meInfoFl;
    @Bind(R.id.swip_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.no_data_bg)
    ImageView no_data_bg;
    @Bind(R.id.no_data_tv)
    TextView no_data_tv;
    @Bind(R.id.mem_icon)
    ImageView mem_icon;
    private PopupWindow orderConfirm;
    private TextView memberNameTv;
    private Button payBtn;
    private TextView timeOpenTv;
    private TextView shouldPayTv;
    //当前等级的优先级
    private int mPriority = -1;
    /**
     * Mirrors the credit toggle in the order popup. It is reset to false each time the popup is
     * shown, and wxPayFlow reads it to decide whether any credit is applied.
     */
    private boolean isOpen;
    private TextView endTimeTv;
    private ToggleButton toggleButton;
    private Double payPrice;
    /**
     * The product and SKU being bought are set by showPopWindow or by the deduction flow. The pay
     * button reads them when it is clicked, not when it was set up.
     */
    private String productId;
    private String skuId;
    private WxPayModule wxPayModule;
    private TextView restMoneyTv;
    private LinearLayout moneyRestLl;
    /**
     * Stored credit balance from onFianceOverall, in hundredths of the displayed currency, since
     * every shown amount is divided by 100.
     */
    private int restMoney;
    /**
     * Amount for the chosen option as returned by onUseCreates, in the same hundredths as
     * restMoney.
     */
    private int shouldUseAmount;
    private DeductionView deductionView;
    //0代表缴费更新  1：代表缴费开通 -1代表未传进来
    private int memberUpdateType=-1;
    public static final String COMMUNITY ="communityBuy";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mem_update);
    }

    @Override
    protected MemUpdatePresenter createPresenter() {
        return new MemUpdatePresenter(this);
    }

    @Override
    protected void setupViews() {
        // A DATA extra of "1" selects 1, and any other value, including a missing key, falls back
        // to 0. Only when the intent has no extras at all does the field stay -1. The value is
        // later handed to the success dialog.
        Bundle bundle=getIntent().getExtras();
        if (bundle!=null){
            if ("0".equals(bundle.getString(TypeId.DATA.getContent())))
             memberUpdateType=0;
            else if ("1".equals(bundle.getString(TypeId.DATA.getContent())))
                 memberUpdateType=1;
            else
             memberUpdateType=0;
        }
        // The adapter must exist before getNetData, because onMemInfo fills it.
        initRvView();
        getNetData();
        String stravatar = UserInforUtils.getUserSession().getAvatar();
        // Falls back to the bundled default avatar when the session has no avatar string.
        Glide.with(this).load(TextUtils.isEmpty(stravatar) ? R.mipmap.default_avatar : stravatar).into(avatarCiv);
        inviteLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowShareDialog showShareDialog = new ShowShareDialog();
                showShareDialog.setNotShowInvisit(true);
                showShareDialog.show(getSupportFragmentManager(), MemUpdateActivity.this, "member", ShareType.MEMUPDATE);
            }
        });
        setTitleLeftButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backFlow();
            }
        });
        setTitle(getString(R.string.member_center_title));
        initDeductionView();
    }

    @Override
    protected void onNetRefresh(boolean isBtnClick) {
        getNetData();
    }

    /**
     * Bound to this activity's window; onOpenMemListener recreates it if the field is null.
     */
    private void initDeductionView(){
        deductionView=new DeductionView(this,getWindow());
    }

    private void backFlow() {
        finish();
    }

    @Override
    public void onBackPressed() {
        backFlow();
    }

    /**
     * The two requests go together: onMemInfo rebuilds the grade list, and onFianceOverall
     * refreshes restMoney, which the popup uses for its credit math.
     */
    private void getNetData() {
        getMemInfo();
        getResMoney();
    }

    private void getResMoney() {
        mPresenter.postUserStoreCredit();
    }

    private void getMemInfo() {
        mPresenter.postUserMemInfo();
    }

    private void initRvView() {
        rv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MemCenUpdateAdapter();
        rv.setAdapter(adapter);
        adapter.setIOnItemClick(new MemCenUpdateAdapter.IOnItemClick() {
            @Override
            public void onClickListener(int position) {
                // Single selection: every other item is cleared and the tapped one flips, so
                // tapping the selected item leaves none selected.
                for (int i = 0; i < adapter.getData().size(); i++) {
                    if (i != position) {
                        adapter.getData().get(i).setSelect(false);
                    }
                }
                adapter.getData().get(position).setSelect(!adapter.getData().get(position).isSelect());
                adapter.notifyDataSetChanged();
            }
            @Override
            public void onOpenMemListener(int parentPositon, int childPostition) {
                MemUpdateBean memUpdateBean = adapter.getData().get(parentPositon);
                productId = memUpdateBean.getId();
                skuId = memUpdateBean.getPrices().get(childPostition).getSkuId();
                if (deductionView==null)
                    initDeductionView();
                deductionView.showPreFlowView(productId,"31",skuId);
                deductionView.setIOnSuccess(new DeductionView.IOnBuySuccessListener() {
                    @Override
                    public void IOnSuccess() {
                        openSuccess();
                    }
                });
            }
        });
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //每次都重新获取状态
                getNetData();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Dropping the reference makes the next showPopWindow inflate and wire a fresh popup after
        // every resume, unless the popup is still showing.
        if (orderConfirm!=null&&!orderConfirm.isShowing())
            orderConfirm=null;
    }

    private void showPopWindow(final MemUpdateBean memUpdateBean, final int childPostition, int useAmount) {
        // Stored first because the toggle listener and the labels below read the field, not the
        // parameter.
        shouldUseAmount = useAmount;
        // The popup is built only when none is held. initPopOrder must run here so that the child
        // view fields used below are non-null on the first show.
        if (orderConfirm == null) {
            View view = LayoutInflater.from(this).inflate(R.layout.popup_mem_update, null);
            orderConfirm = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            initPopOrder(view);
            orderConfirm.setAnimationStyle(R.style.pw_animation);
            orderConfirm.setFocusable(true);
            orderConfirm.setTouchable(true);
            orderConfirm.setBackgroundDrawable(new BitmapDrawable());
            orderConfirm.setOutsideTouchable(true);
            orderConfirm.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    setBackgroundAlpha(1.0f);
                }
            });
        }
        // Each show starts with credit off, so the displayed amount is the full price until the
        // user toggles.
        toggleButton.setToggleOff();
        isOpen = false;
        // Dims the activity behind the popup; the dismiss listener restores full opacity.
        setBackgroundAlpha(0.5f);
        orderConfirm.showAtLocation(rv, Gravity.BOTTOM, 0, 0);
        productId = memUpdateBean.getId();
        skuId = memUpdateBean.getPrices().get(childPostition).getSkuId();
        payPrice = memUpdateBean.getPrices().get(childPostition).getPrice();
        // The listener reads the productId, skuId, payPrice and shouldUseAmount fields at click
        // time. A later change to them, such as one from the deduction flow, therefore changes
        // what is paid for.
        payBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                wxPayFlow(productId, skuId, payPrice, shouldUseAmount);
            }
        });
        memberNameTv.setText(memUpdateBean.getName());
        timeOpenTv.setText(memUpdateBean.getPrices().get(childPostition).getDurationUnit());
        // The credit row shows only when both the amount and the balance are non-zero.
        moneyRestLl.setVisibility(shouldUseAmount == 0 || restMoney == 0 ? View.GONE : View.VISIBLE);
        // Shows the usable credit, which is the smaller of balance and amount. For example, a
        // balance of 1500 and an amount of 2500 give 1500, shown as 15.0 after the currency
        // symbol.
        restMoneyTv.setText(ConvertType.getCurrencySimple() + Double.parseDouble("" + (restMoney > shouldUseAmount ? shouldUseAmount : restMoney)) / 100);
        shouldPayTv.setText(ConvertType.getCurrencySimple()+Double.parseDouble(""+shouldUseAmount)/100);
        String endTime = "";
        //有效时长 -1为永久
        if (memUpdateBean.getPrices().get(childPostition).getType() == -1)
            endTime =  getString(R.string.forever);
        else {
            //根据有效期计算，结束时间
            Long day = memUpdateBean.getPrices().get(childPostition).getType();
            Long timeLong = System.currentTimeMillis();
            endTime = DateUtil.getDateStr(timeLong + day * 24 * 60 * 60 * 1000, "yyyy-MM-dd");

        }
        endTimeTv.setText(endTime);
    }

    private void setBackgroundAlpha(float v) {
        // Changes the alpha of this activity's whole window.
        WindowManager.LayoutParams lp=getWindow().getAttributes();
        lp.alpha=v;
        getWindow().setAttributes(lp);
    }

    private void initPopOrder(View view) {
        memberNameTv=  view.findViewById(R.id.mem_name_tv);
        timeOpenTv=  view.findViewById(R.id.mem_time_tv);
        shouldPayTv=  view.findViewById(R.id.mem_pay_tv);
        payBtn=  view.findViewById(R.id.pay_btn);
        endTimeTv=  view.findViewById(R.id.time_end_tv);
        toggleButton=  view.findViewById(R.id.toggleButton_btn);
        restMoneyTv=  view.findViewById(R.id.rest_money_tv);
        moneyRestLl=  view.findViewById(R.id.money_rest_ll);
        // Same visibility rule as in showPopWindow, applied once when the popup is first built.
        moneyRestLl.setVisibility(shouldUseAmount==0 ||restMoney==0 ? View.GONE : View.VISIBLE);
        toggleButton.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                isOpen = on;
                // With credit on, the label shows what remains after the balance: an amount of
                // 2500 and a balance of 1500 give 10.0, and a balance larger than the amount shows
                // 0. Turning credit off shows the full amount again.
                if (on) {
                    if (shouldUseAmount < restMoney)
                    shouldPayTv.setText(ConvertType.getCurrencySimple()+"0");
                    else
                    shouldPayTv.setText(ConvertType.getCurrencySimple()+Double.parseDouble(""+(shouldUseAmount-restMoney))/100);
                } else {
                    shouldPayTv.setText(ConvertType.getCurrencySimple()+Double.parseDouble(""+shouldUseAmount)/100);
                }
            }
        });
    }
    /**
     * Builds the trade request as JSON with type 1 and one product of type "31" and quantity 1.
     * The presenter posts it with the "wechat" channel, and onCreateOrder handles the reply.
     */
    private void wxPayFlow(String productId, String skuId, Double payPrice, int shouldUseAmount) {
        InputBean inputBean=new InputBean();
        inputBean.setType(1);
        CreditBean creditBean=new CreditBean();
        // The credit basic is the smaller of balance and amount when the toggle is on, and 0
        // otherwise. For example, with the toggle on and an amount of 2500, a balance of 1500
        // gives 1500 and a balance of 4000 gives 2500.
        creditBean.setBasic((int)Double.parseDouble(isOpen?(restMoney<=shouldUseAmount?restMoney+"":shouldUseAmount+""):"0"));
        inputBean.setCredit(creditBean);
        List<InputProductBean> products=new ArrayList<>();
        InputProductBean inputProductBean=new InputProductBean();
        inputProductBean.setProductId(productId);
        inputProductBean.setSkuId(skuId);
        inputProductBean.setProductType("31");
        inputProductBean.setQuantity("1");
        products.add(inputProductBean);
        inputBean.setProducts(products);
        Gson gson=new Gson();
        mPresenter.postStorCreateTrade(UserInforUtils.getMediaId(),"wechat",CommonUtils.getPayInfo(),gson.toJson(inputBean));
    }

    @Override
    public void onMemList(MemListRes success) {
          adapter.setNewData(success.getResult());
    }

    @Override
    public void onMemInfo(MemInfoRes success) {
        // Ends a pull-to-refresh started by the swipe listener.
        if (swipeRefreshLayout.isRefreshing())
            swipeRefreshLayout.setRefreshing(false);
        //当前等级
        String memberName = getString(R.string.mem_un_open);
        String gradeId = success.getResult().getGradeId();
        List<MemUpdateBean> list = success.getResult().getGrades();

        if (TextUtils.isEmpty(gradeId)) {
            //还未开通或者已过期
            mPriority = -1;
        }
        // mPriority becomes the 1-based index of the current grade in the full list. Because it is
        // taken before grades with state 1 are removed below, it counts those grades too. The
        // matching grade is also marked as current.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getId().equals(gradeId)) {
                list.get(i).setCurrentMem(true);
                memberName = list.get(i).getName();
                //优先级获取
                mPriority = i + 1;
                break;
            }
        }
        //是否过期
        if (TextUtils.isEmpty(success.getResult().getGradeId())) {
            dateTv.setVisibility(View.GONE);
            mem_icon.setBackgroundResource(R.mipmap.mem_grad);
        } else {
            boolean b = DateUtil.compareBeforeGreen(success.getResult().getValidThru(), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "yyyy-MM-dd HH:mm:ss");
            dateTv.setText(DateUtil.formateGrenLocalData(success.getResult().getValidThru(),"yyyy-MM-dd'T'HH:mm:ss.SSS'Z'","yyyy-MM-dd HH:mm")+(b ? getString(R.string.end_off) : getString(R.string.has_end_off)));
            dateTv.setVisibility(View.VISIBLE);
        }
        // Grades with state 1 are dropped through the iterator, so elements are removed during the
        // loop without breaking the iteration.
        for(Iterator<MemUpdateBean> it = list.iterator(); it.hasNext();){
            MemUpdateBean memUpdateBean =it.next();
            if(memUpdateBean.getState() == 1){
                it.remove();
            }
        }


        // With no grades left, the info panel is hidden and a dialog is shown whose click finishes
        // the activity. Nothing is loaded into the adapter in that case.
        if (!(list.size() != 0)) {
            meInfoFl.setVisibility(View.GONE);
            MemNoDataDialog memDataDialog=new MemNoDataDialog();
            memDataDialog.show(getSupportFragmentManager(),"");
            memDataDialog.setIOnItemClick(new MemNoDataDialog.IOnItemClick() {
                @Override
                public void onClickListener() {
                    finish();
                }
            });
        }else{
        gradeNameTv.setText(memberName);
        gradeNameTv.setText(memberName);
        // mPriority is handed over as the default index; it is -1 when the user has no grade.
        adapter.setDefualtIndex(mPriority);
        adapter.setNewData(list);
        int position = 0;
        // Picks the last remaining grade whose name equals the current grade's name, otherwise
        // position 0. That item is cleared and then flipped below, so it ends selected. When
        // nothing matches, item 0 is flipped from whatever state it had.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getName().equals(memberName)) {
                if (list.get(i).getState() != 1) {
                    adapter.getData().get(i).setSelect(false);
                    position = i;
                }
            }
        }
        adapter.getData().get(position).setSelect(!adapter.getData().get(position).isSelect());
        adapter.notifyDataSetChanged();}
    }

    @Override
    public void onCreateOrder(StorePayRes success) {

        // A paid flag of 1 goes straight to openSuccess without WeChat. Any other value sends the
        // returned pay info to WeChat pay.
        if (success.getResult().getPaid()==1){
            openSuccess();
        }else {
        if (wxPayModule==null)
            wxPayModule=new WxPayModule();
        wxPayModule.sendRequest(this, success.getResult().getPayInfo(), new WxPayModule.IOnPayListener() {
            @Override
            public void IOnSuccess() {
                // On WeChat success the popup closes and the data is refetched, but openSuccess
                // and its dialog do not run. A failure only closes the popup.
                if (orderConfirm!=null&&orderConfirm.isShowing())
                orderConfirm.dismiss();
                //刷新下单状态
                updateOpenInfo();
            }

            @Override
            public void IOnFailed() {
                if (orderConfirm!=null&&orderConfirm.isShowing())
                orderConfirm.dismiss();
            }
        });}
    }

    private void openSuccess() {
        // memberUpdateType goes to the dialog under MEMUPDATETYPE, and finishing the dialog
        // finishes this activity.
        CommonToast.showToast(getString(R.string.open_success));
        MemUpdateSuccessDialog memUpdateSuccessDialog=new MemUpdateSuccessDialog();
        Bundle bundle=new Bundle();
        bundle.putInt(TypeId.MEMUPDATETYPE.getContent(),memberUpdateType);
        memUpdateSuccessDialog.setmListener(new MemUpdateSuccessDialog.IOnComplicate() {
            @Override
            public void onFinish() {
                finish();
            }
        });
        memUpdateSuccessDialog.setArguments(bundle);
        memUpdateSuccessDialog.show(getSupportFragmentManager(),"");
        if (orderConfirm!=null&&orderConfirm.isShowing())
            orderConfirm.dismiss();
        //刷新下单状态
        updateOpenInfo();
    }

    /**
     * The same two requests as getNetData, so the grade list and the credit balance reflect the
     * purchase.
     */
    private void updateOpenInfo() {
        //刷新下单状态
        getMemInfo();
        getResMoney();
    }

    @Override
    public void onFianceOverall(SuccessIntResp success) {
          // Updates the balance used by the toggle and by wxPayFlow. A popup already on screen
          // keeps its credit label until it is shown again.
          restMoney=success.getResult();
    }

    @Override
    public void onUseCreates(UserQueryAmountRes success, MemUpdateBean memUpdateBean, int childPostition) {
        showPopWindow(memUpdateBean,childPostition,success.getResult().getAmount());
    }
}
