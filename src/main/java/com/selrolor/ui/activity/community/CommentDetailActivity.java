/*
 * Shows one community's detail page: its price, member pricing and collection state, with actions
 * to join, buy, donate, share, collect or call support. setupViews reads the community id from the
 * launch intent. getNetData runs on every resume and asks CommentDetailPresenter for the visit
 * record, the collection state, the detail and the store credit, and the overridden view callbacks
 * receive the results. onCommunityDetail fills the page and, for a community not yet joined,
 * requests member info; onMemInfo then works out the member price and an upgrade hint. Buying and
 * donating go through popups that share the credit flag isOpen and the balance restMoney.
 * wxPayFlow builds the order request, and onCreateOrder either moves on locally or starts WeChat
 * payment.
 */
package com.selrolor.ui.activity.community;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.google.android.flexbox.FlexboxLayout;
import com.google.gson.Gson;
import com.selrolor.R;
import com.selrolor.presenter.community.CommentDetailPresenter;
import com.selrolor.presenter.community.CommentDetailView;
import com.selrolor.resp.CollectionResp;
import com.selrolor.resp.CommunityDetailResp;
import com.selrolor.resp.MemInfoRes;
import com.selrolor.resp.MemListRes;
import com.selrolor.resp.StorePayRes;
import com.selrolor.resp.SuccessIntResp;
import com.selrolor.resp.SuccessMobileResp;
import com.selrolor.resp.SuccessResp;
import com.selrolor.resp.bean.CreditBean;
import com.selrolor.resp.bean.InputBean;
import com.selrolor.resp.bean.InputProductBean;
import com.selrolor.resp.bean.MemUpdateBean;
import com.selrolor.resp.bean.ui.CommunityDetailBean;
import com.selrolor.resp.bean.ui.CourseDetailBean;
import com.selrolor.resp.bean.ui.MemSelectUpBean;
import com.selrolor.resp.bean.ui.MemberPriceBean;
import com.selrolor.resp.bean.ui.TrainerIdBean;
import com.selrolor.share.ShowShareDialog;
import com.selrolor.type.CollectionType;
import com.selrolor.type.ShareType;
import com.selrolor.type.SingleCourseType;
import com.selrolor.type.TypeId;
import com.selrolor.ui.activity.me_center.DonateCenterActivity;
import com.selrolor.ui.activity.me_center.MemUpdateActivity;
import com.selrolor.ui.adapter.OrderConfirmAdapter;
import com.selrolor.ui.base.BaseActivity;
import com.selrolor.ui.module.UiFlow;
import com.selrolor.ui.module.WxPayModule;
import com.selrolor.utils.CommonToast;
import com.selrolor.utils.CommonUtils;
import com.selrolor.utils.ConvertType;
import com.selrolor.utils.DateUtil;
import com.selrolor.utils.UserInforUtils;
import com.selrolor.utils.WebViewExt;
import com.selrolor.widget.dialog.CustomerDialog;
import com.selrolor.widget.dialog.MemberUpdateDialog;
import com.zcw.togglebutton.ToggleButton;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Serves as the CommentDetailView for its presenter: mPresenter sends requests, and the overridden
 * on... methods below receive the replies and update the views and fields.
 */
public class CommentDetailActivity extends BaseActivity<CommentDetailPresenter> implements CommentDetailView{
    @Bind(R.id.audio_img)
    ImageView coverImgIv;//封面
    @Bind(R.id.title_tv)
    TextView commumityTitleTv;//社区标题
    @Bind(R.id.update_num_tv)
    TextView updateNumTv;//创建时间
    @Bind(R.id.trainer_intro_tv)
    TextView trainer_intro_tv;//帖子数
    @Bind(R.id.order_num_tv)
    TextView orderNumTv;//加入人数
    @Bind(R.id.donate_tv)
    TextView donateTv;//赠送
    @Bind(R.id.share_layout)
    RelativeLayout share_tv;//分享
    @Bind(R.id.collect_layout)
    RelativeLayout collect_layout;//收藏
    @Bind(R.id.connectreplce_layout)
    RelativeLayout connectreplce;//客服
    @Bind(R.id.collect_img)
    ImageView collect_img;//收藏图标
    @Bind(R.id.collect_tv)
    TextView collect_tv;//收藏文字
    @Bind(R.id.web_view)
    WebViewExt webViewExt;//详情
    @Bind(R.id.no_data_bg)//图片
    ImageView no_data_bg;
    /**
     * Hidden in setupViews; onCommunityDetail shows it with a no-data text only when the intro is
     * empty.
     */
    @Bind(R.id.pay_money_read_tv)//无数据时显示
            TextView payMoneyReadTv;
    @Bind(R.id.oriprice_layout)
    LinearLayout oriprice_layout;//原价
    @Bind(R.id.oriprice_tv)
    TextView oripriceTv;//原价值
    @Bind(R.id.boundle_layout)
    LinearLayout boundle_layout;//组合包显示
    @Bind(R.id.price_layout)
    LinearLayout price_layout;//价格
    @Bind(R.id.price)
    TextView price;//价格
    @Bind(R.id.mem_tv)
    TextView mem_tv;//会员
    @Bind(R.id.price_tv)
    TextView priceTv;//真实的价格或者会员价
    @Bind(R.id.horizontal_line_iv)
    ImageView horizontal_line_iv;//分割线
    @Bind(R.id.mem_update_layout)
    LinearLayout mem_update_layout;//会员升级
    @Bind(R.id.meninfo)
    TextView meninfoTv;//会员名称
    @Bind(R.id.men_price)
    TextView men_price;//会员价格
    @Bind(R.id.price_img)
    TextView price_img;//图标背景
    @Bind(R.id.ava_civ)
    ImageView avaterCiv;//头像
    @Bind(R.id.trainer_name_tv)
    TextView trainerNameTv;//姓名
    @Bind(R.id.go_to_buy)
    Button gotoBuyBtn;
    @Bind(R.id.update_fl)
    FlexboxLayout updateFl;
    /**
     * Mirrors the shown collection state. Only collectView and cancelCollect set it, and the
     * collect click reads it to choose between removing and adding.
     */
    private boolean isCollect = false;
    /**
     * Order type codes passed to wxPayFlow, sent to the presenter with the trade, and checked
     * again in onCreateOrder to decide where a paid order leads.
     */
    public static final int BUY = 1;
    public static final int DONATE = 2;
    /**
     * Holds the numeric id as a string after setupViews unpacks the JSON extra; stays null when
     * the intent carries no extras.
     */
    private String communityId;
    private CommunityDetailBean communityDetailBean;//接口拿的数据
    private WxPayModule wxPayModule;
    /**
     * Store credit from onFianceOverall, in hundredths of a currency unit, since price * 100 is
     * compared against it. -1 means not loaded yet; wxPayFlow clamps it to at least 0.
     */
    private int restMoney = -1;//抵扣金豆
    /**
     * These order-popup views are looked up once in initPopOrder and reused each time that popup
     * opens.
     */
    private Button payBtn;
    /**
     * orderComfirm is built once and reused; popupWindow and donateWindow are built fresh on each
     * show.
     */
    private PopupWindow popupWindow,orderComfirm,donateWindow;
    private OrderConfirmAdapter orderConfirmAdapter;
    private ToggleButton toggleButton;
    private TextView restMoneyTv, shouldPayTv;
    private LinearLayout moneyRestLl;
    /**
     * Written by the toggles and choices in both the order and donate popups, and read by
     * wxPayFlow when it sizes the credit.
     */
    private boolean isOpen = false;// 是否选择抵扣金额
    /**
     * Set by the donate pay button and consumed once by wxPayFlow, which clears it after adding
     * useQuota to the request.
     */
    private boolean isUseQuota = false;// 是否选择赠送/使用
    /**
     * Lowest member price from onCommunityDetail: -1 with no member pricing or no items, 0 when
     * free for all. Stays null for a joined community.
     */
    private Double lowPrice;
    /**
     * Created in onMemInfo and handed to MemberUpdateDialog. onMemList replaces its list, so it
     * expects onMemInfo to have run first.
     */
    private MemSelectUpBean memSelectUpBean;
    /**
     * Starts as the detail price in onCommunityDetail and is replaced by the user's member price
     * in onMemInfo. The buy button uses it to choose between the order popup and a direct order.
     */
    private double shouldUseAmount;//需要付款的钱
    /**
     * Cached from the detail so joinDetail can pass them on to CommunityDetailActivity.
     */
    private String coverImg,title,createtime;
    private int orderNum,postNum;

    /**
     * Passes this activity as the view the presenter reports to.
     */
    @Override
    protected CommentDetailPresenter createPresenter() {
        return new CommentDetailPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_detail);
    }

    /**
     * Reads the id, wires every click handler and sets the initial hidden views. Network loading
     * happens in onResume and onNetRefresh, not here.
     */
    @Override
    protected void setupViews() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            communityId = bundle.getString(TypeId.DATA.getContent());
        }
        // The extra is a JSON object parsed into TrainerIdBean. Only its id is kept, turned into a
        // string, so an id of 42 becomes "42".
        if (!TextUtils.isEmpty(communityId)) {
            Gson gson = new Gson();
            TrainerIdBean trainerIdBean = gson.fromJson(communityId, TrainerIdBean.class);
            communityId = trainerIdBean.getId() + "";
        }

        //联系客服
        connectreplce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The reply is handled in onContact, which offers to dial the number or shows a
                // toast.
                mPresenter.CsContact();

            }
        });
        //收藏/取消收藏
        collect_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // isCollect picks the request. The icon and text change only when the reply
                // arrives in onCannelCollect or CollectCommunity.
                if (isCollect) {
                    mPresenter.postRemoveCollections(CollectionType.COMMUNITY.getContent(), communityId);
                } else {
                    mPresenter.postCollectCommunity(communityId);
                }
            }
        });
        //分享
        share_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                ShowShareDialog showShareDialog = new ShowShareDialog();
                showShareDialog.show(getSupportFragmentManager(), CommentDetailActivity.this, communityId, ShareType.COMMUNITY);

            }
        });
        //会员升级
        updateFl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPresenter.postUserMemList();
            }
        });
        //立即购买/加入
        gotoBuyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps are ignored until onCommunityDetail has stored the detail.
                if (communityDetailBean == null) {
                    return;
                }
                // Not joined: a positive amount goes through the order confirm popup. An amount of
                // 0, such as a free member price, creates the order directly with no popup, and
                // its credit works out to 0.
                if(communityDetailBean.getJoined()!=1){
                    if (shouldUseAmount > 0) {
                        buyFlow();
                    } else {
                        wxPayFlow(BUY,shouldUseAmount);
                    }
                }else {
                    joinDetail();
                }
            }
        });
        //赠送
        donateTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (communityDetailBean == null) {
                    return;
                }
                // The quota count comes back through onQuotanum and decides whether the donate
                // popup offers to use the quota.
                mPresenter.postQuota_num(SingleCourseType.COMMUNITY.getTypeValue()+"",communityDetailBean.getId());
            }
        });

        // Initial state: the no-data text, trainer name and avatar start hidden or empty.
        payMoneyReadTv.setVisibility(View.GONE);
        trainerNameTv.setText("");
        avaterCiv.setVisibility(View.GONE);
    }

    /**
     * Reloads the same four requests that onResume sends.
     */
    @Override
    protected void onNetRefresh(boolean isBtnClick) {
        getNetData();
    }

    /**
     * Opens CommunityDetailActivity with the cached detail fields. All extras are strings, so the
     * counts are converted with + "". Called for a joined community and after a BUY order that is
     * already paid.
     */
    private void joinDetail(){
        Intent intent = new Intent(this, CommunityDetailActivity.class);
        intent.putExtra("communityId",communityId);
        intent.putExtra("coverImg",coverImg);
        intent.putExtra("title",title);
        intent.putExtra("createtime",createtime);
        intent.putExtra("orderNum",orderNum+"");
        intent.putExtra("postNum",postNum+"");
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        // Reloading on every resume does the first load and refreshes the join state and prices
        // after coming back from MemUpdateActivity, payment or donation screens.
        super.onResume();
        getNetData();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Dismisses any popup still showing before the activity finishes, so no popup window is
        // left attached to it.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        if (orderComfirm != null && orderComfirm.isShowing()) {
            orderComfirm.dismiss();
        }
        if (donateWindow != null && donateWindow.isShowing()) {
            donateWindow.dismiss();
        }
        finish();
    }

    /**
     * Four independent requests, each answered in its own callback. restMoney may therefore still
     * be -1 when the detail is first drawn.
     */
    private void getNetData() {
        mPresenter.postCourseVisit(CollectionType.COMMUNITY.getContent(), communityId);
        mPresenter.postCourseIsCollect(CollectionType.COMMUNITY.getContent(), communityId);
        mPresenter.postCommunityDetail(communityId);
        mPresenter.postUserStoreCredit();
    }
    /**
     * Opens the order popup for shouldUseAmount, which is the member price when onMemInfo set one.
     */
    private void buyFlow() {
        showPopupOrder(shouldUseAmount);
    }
    /**
     * Shows the order confirm popup for the given price and lets the user apply store credit
     * before paying. It is reached from the buy button and from the member dialog's buy choice.
     */
    private void showPopupOrder(final double price) {
        // Built only once. initPopOrder fills the popup view fields that the rest of this method
        // uses on every opening.
        if (orderComfirm == null) {
            View view = LayoutInflater.from(this).inflate(R.layout.popup_order_comfirm, null);
            orderComfirm = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            initPopOrder(view);
            orderComfirm.setAnimationStyle(R.style.pw_animation);
            orderComfirm.setFocusable(true);
            orderComfirm.setTouchable(true);
            orderComfirm.setBackgroundDrawable(new BitmapDrawable());
            orderComfirm.setOutsideTouchable(true);
            orderComfirm.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    setBackgroundAlpha(1f);
                }
            });
        }

        // Each opening resets credit to off and replaces the toggle and pay listeners so they
        // capture this call's price. This is needed because the reused popup can be opened with
        // different prices.
        isOpen = false;
        toggleButton.setToggleOff();
        toggleButton.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                isOpen = on;
                if (on) {
                    // Price is in currency units and restMoney in hundredths. With price 12.5 and
                    // restMoney 800, 1250 > 800, so it shows (1250 - 800) / 100 = 4.5. With
                    // restMoney 2000 the credit covers the price and it shows 0.
                    if ((price * 100) <= restMoney) {
                        shouldPayTv.setText(ConvertType.getCurrencySimple() + "0");
                    } else {
                        shouldPayTv.setText(ConvertType.getCurrencySimple()
                                + Double.parseDouble((price * 100 - restMoney) + "") / 100);
                    }
                } else {
                    shouldPayTv.setText(ConvertType.getCurrencySimple() + Double.parseDouble(price + ""));
                }
            }
        });


        payBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Pays the captured price; wxPayFlow reads isOpen to decide how much credit to
                // apply.
                wxPayFlow(BUY,price);
            }
        });

        // Dims the activity window; the dismiss listener set above restores full alpha.
        setBackgroundAlpha(0.5f);
        orderComfirm.showAtLocation(share_tv, Gravity.BOTTOM, 0, 0);
        // A one-line order list for the adapter. It carries the detail's list price plus the price
        // actually being paid, which can be a member price.
        List<CourseDetailBean> list = new ArrayList<>();
        CourseDetailBean courseDetailBean = new CourseDetailBean();
        courseDetailBean.setTitle(communityDetailBean.getTitle());
        courseDetailBean.setImg(communityDetailBean.getImg());
        courseDetailBean.setPrice(communityDetailBean.getPrice());
        courseDetailBean.setShouldPayPrice(price);
        list.add(courseDetailBean);
        // The credit row shows only for a positive balance, so it stays hidden while restMoney is
        // still -1 or 0.
        moneyRestLl.setVisibility(restMoney > 0 ? View.VISIBLE : View.GONE);
        orderConfirmAdapter.setNewData(list);
        shouldPayTv.setText(ConvertType.getCurrencySimple() + price);
        // Shows the credit that can be applied: the full price when restMoney covers it, otherwise
        // restMoney / 100. For example, price 12.5 with restMoney 800 shows 8.0.
        restMoneyTv.setText(ConvertType.getCurrencySimple()
                + (restMoney >= price * 100 ? price + "" : Double.parseDouble(restMoney + "") / 100));
    }
    private void initPopOrder(View view) {

        // Cancel only dismisses; the dismiss listener then restores the window alpha.
        view.findViewById(R.id.cancle_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (orderComfirm != null) {
                    orderComfirm.dismiss();
                }
            }
        });

        // The fields set here keep pointing at this popup's views for every later opening.
        RecyclerView orderRv = view.findViewById(R.id.goods_rv);
        restMoneyTv = view.findViewById(R.id.rest_money_tv);
        shouldPayTv = view.findViewById(R.id.should_pay_money_tv);
        moneyRestLl = view.findViewById(R.id.money_rest_ll);
        toggleButton = view.findViewById(R.id.toggleButton_btn);
        payBtn = view.findViewById(R.id.pay_btn);
        orderConfirmAdapter = new OrderConfirmAdapter();
        orderRv.setLayoutManager(new LinearLayoutManager(this));
        orderRv.setAdapter(orderConfirmAdapter);
    }


    /**
     * Changes the alpha of the whole activity window: 0.5 while a popup is up, 1 when it closes.
     */
    private void setBackgroundAlpha(float v) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = v;
        getWindow().setAttributes(lp);
    }
    /**
     * Stores the detail and fills the page. For a community not yet joined it requests member info
     * and records lowPrice, which onMemInfo compares against each grade's price.
     */
    @Override
    public void onCommunityDetail(CommunityDetailResp resp) {

        communityDetailBean = resp.getResult();
        setTitle(communityDetailBean.getTitle());
        showTitleBar();
        // Starts from the list price; onMemInfo may replace it with the member price.
        shouldUseAmount = communityDetailBean.getPrice();
        // getJoined() == 1 means already joined: the bundle row is hidden and the button becomes
        // join.
        if(communityDetailBean.getJoined()==1){
            boundle_layout.setVisibility(View.GONE);
            gotoBuyBtn.setText(getString(R.string.join_community));
        }else{
            gotoBuyBtn.setText(getString(R.string.buyrightnw));
        }
        // A nonzero original price is shown with strike-through next to the actual price.
        if(communityDetailBean.getOriPrice()!=0){
            oriprice_layout.setVisibility(View.VISIBLE);
            oripriceTv.setText(ConvertType.getCurrencySimple() +communityDetailBean.getOriPrice());
            oripriceTv.getPaint().setFlags(oripriceTv.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
        // With a price of 0, priceTv keeps its current text until onMemInfo sets one.
        if (communityDetailBean.getPrice() != 0) {
            priceTv.setText(communityDetailBean.getPrice() + "");
        }

        //封面
        coverImg = communityDetailBean.getImg();
        // Uses a bundled image when the cover URL is empty.
        Glide.with(CommentDetailActivity.this).load(TextUtils.isEmpty(coverImg) ? R.mipmap.defualt_course_audio : coverImg).into(coverImgIv);//封面
        title = communityDetailBean.getTitle();
        commumityTitleTv.setText(title);
        // Reformats the server's timestamp, which has a literal Z, to yyyy-MM-dd HH:mm. The result
        // is also cached for joinDetail.
        createtime = DateUtil.formateGrenLocalData(communityDetailBean.getCreatedAt(),
                "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "yyyy-MM-dd HH:mm");
        updateNumTv.setText(createtime);
        orderNum = communityDetailBean.getJoinNum();
        orderNumTv.setText("  " + orderNum +getString(R.string.joined));
        postNum = communityDetailBean.getPostNum();
        trainer_intro_tv.setText(postNum+getString(R.string.post_num));
        String detailHtml = communityDetailBean.getIntro();
        //如果 描述是空
        if (TextUtils.isEmpty(detailHtml)) {
            no_data_bg.setVisibility(View.VISIBLE);
            payMoneyReadTv.setVisibility(View.VISIBLE);
            payMoneyReadTv.setText(getString(R.string.no_data_now));
        } else {
            no_data_bg.setVisibility(View.GONE);
        }
        // Loaded even when empty; the placeholder shown above covers that case.
        webViewExt.loadDataWithBaseURL(detailHtml);

        //获取会员数据,会员和价格
        if(communityDetailBean.getJoined()!=1) {
          mPresenter.postUserMemInfo();

            // This local shadows the field. It gives -1 with no member pricing, 0 when free for
            // all, otherwise the smallest item price: items priced 30, 20, 25 give 20. An empty
            // item list leaves -1.
            Double lowPrice = -1d;
            if (communityDetailBean.getMemberPrice() != null) {
                if (communityDetailBean.getMemberPrice().getFreeForAll() == 1) {
                    lowPrice = 0d;
                } else if (communityDetailBean.getMemberPrice().getItems() != null) {
                    for (int i = 0; i < communityDetailBean.getMemberPrice().getItems().size(); i++) {
                        Double nowPrice = communityDetailBean.getMemberPrice().getItems().get(i).getPrice();
                        if (i == 0) {
                            lowPrice = nowPrice;
                        } else {
                            if (nowPrice <= lowPrice) {
                                lowPrice = nowPrice;
                            }
                        }
                    }
                }
            }
            // Copied to the field for the lowPrice comparison in onMemInfo.
            this.lowPrice = lowPrice;


        }
    }
    /**
     * Builds memSelectUpBean's list: the original price as entry "0", then the user's grades
     * priced from the community's member items. It then picks the shown price and any upgrade
     * hint. Example: original 50, grade a at 30 and grade b at 20, user on a, lowPrice 20. The
     * page shows 30.00 as the member price and offers b at 20.00 as the upgrade.
     */
    @Override
    public void onMemInfo(MemInfoRes success) {
        // Created once and reused; onMemList later replaces its list.
        if(memSelectUpBean == null)
            memSelectUpBean = new MemSelectUpBean();
        memSelectUpBean.setGradId(success.getResult().getGradeId());

        boolean isShowMember = false;       //是否显示会员价格的字样
        boolean isShowCurrectMem = false;   //是否显示当前会员级别的标识
        boolean isShowMemUpdate = false;    //是否显示需要升级的

        //添加原价
        String originalPrice = communityDetailBean.getPrice() + "";
        MemberPriceBean memberPrice = communityDetailBean.getMemberPrice();
        DecimalFormat myformat = new DecimalFormat("0.00");

        //组装数据
        if (memberPrice != null) {
            // Free for all sets every grade's price to 0.
            if (memberPrice.getFreeForAll() == 1){//会员直接免费
                for (int gradeIndex = 0; gradeIndex < success.getResult().getGrades().size(); gradeIndex++){
                    success.getResult().getGrades().get(gradeIndex).setMemBuyPrice(0.0);
                }
            } else {
                // Each item prices the first grade with the same id. Grades that no item names
                // keep the memBuyPrice they came with.
                for (int i = 0; memberPrice.getItems() != null && i < memberPrice.getItems().size(); i++) {
                    String memberGradId = memberPrice.getItems().get(i).getGradeId();
                    for (int j = 0; j < success.getResult().getGrades().size(); j++) {
                        if (memberGradId.equals(success.getResult().getGrades().get(j).getId())) {
                            success.getResult().getGrades().get(j).setMemBuyPrice(memberPrice.getItems().get(i).getPrice());
                            break;
                        }
                    }
                }
            }
            // Index 0 is the original-price entry with id "0". nextMemPrice starts from it, and
            // the non-member branch shows it.
            List<MemUpdateBean> memList = new ArrayList<>();
            MemUpdateBean memUpdateBean = new MemUpdateBean();
            memUpdateBean.setName(getString(R.string.oriprice));
            memUpdateBean.setMemBuyPrice(Double.parseDouble(originalPrice));
            memUpdateBean.setId("0");
            memList.add(memUpdateBean);
            memList.addAll(success.getResult().getGrades());
            memSelectUpBean.setList(memList);

            String memberGradId = memSelectUpBean.getGradId();

            // A non-empty grade id means the user holds a grade.
            if (!TextUtils.isEmpty(memberGradId)){
                isShowCurrectMem = true;
            } else {
                isShowCurrectMem = false;
            }

            double currMemPrice = 0;
            String currMenName = null;
            String nextMemName = null;
            double nextMemPrice = memSelectUpBean.getList().get(0).getMemBuyPrice();

            boolean islowPrice = false;

            // One pass finds the user's own grade, whose price becomes currMemPrice. It also finds
            // any entry priced exactly lowPrice whose state is not 1. If that entry is not the
            // user's grade it becomes the upgrade hint, and the last such entry wins.
            for (int i = 0; i < memSelectUpBean.getList().size(); i++) {
                if (memSelectUpBean.getList().get(i).getId().equals(memberGradId)) {
                    isShowMember = true;
                    currMemPrice = memSelectUpBean.getList().get(i).getMemBuyPrice();
                    currMenName = memSelectUpBean.getList().get(i).getName();
                }

                if (lowPrice == memSelectUpBean.getList().get(i).getMemBuyPrice()
                        && memSelectUpBean.getList().get(i).getState() != 1) {
                    islowPrice = true;
                    if (!memSelectUpBean.getList().get(i).getId().equals(memberGradId)) {
                        isShowMemUpdate = true;
                        nextMemName = memSelectUpBean.getList().get(i).getName();
                        nextMemPrice = memSelectUpBean.getList().get(i).getMemBuyPrice();
                    }
                }

            }
            // Entries with state 1 are removed only after the scan. The user's own grade can
            // therefore still supply currMemPrice, while the dialog list no longer contains those
            // entries.
            Iterator<MemUpdateBean> it = memSelectUpBean.getList().iterator();
            while (it.hasNext()){
                MemUpdateBean obj = it.next();
                if (obj.getState() == 1){
                    it.remove();
                }
            }

            String lowPriceId = "";

            // Without an exact lowest-price match, scans the list from index 1 onward for an entry
            // cheaper than nextMemPrice.
            if (!islowPrice) {
                for (int k = 0; k < (memSelectUpBean.getList().size() - 1 ); k++) {
                    if ((nextMemPrice > memSelectUpBean.getList().get(k + 1).getMemBuyPrice())) {
                        nextMemPrice = memSelectUpBean.getList().get(k + 1).getMemBuyPrice();
                        nextMemName = memSelectUpBean.getList().get(k + 1).getName();
                        lowPriceId = memSelectUpBean.getList().get(k + 1).getId();
                    }
                }
                // Hint only when the cheapest entry is not the user's grade and costs no more than
                // the current price.
                if (!lowPriceId.equals(memberGradId) && nextMemPrice <= currMemPrice) {
                    isShowMemUpdate = true;
                }
            }

            // The hint stays only when the next price is strictly below currMemPrice; currMemPrice
            // is 0 when no grade matched.
            if (currMemPrice <= nextMemPrice) {
                isShowMemUpdate = false;
            }
            // Member branch: shouldUseAmount becomes the member price, which the buy button and
            // order popup then charge.
            if (isShowMember) {
                price_layout.setVisibility(View.VISIBLE);
                price.setText(getString(R.string.memberprice));
                shouldUseAmount = currMemPrice;
                if (isShowCurrectMem) {
                    mem_tv.setVisibility(View.VISIBLE);
                } else {
                    mem_tv.setVisibility(View.GONE);
                }
                mem_tv.setText(currMenName);
                // A zero member price shows the free label in its own color and hides the price
                // icon; no upgrade row is shown then.
                if (currMemPrice == 0) {

                    price_img.setVisibility(View.GONE);
                    priceTv.setText(R.string.free);
                    priceTv.setTextColor(priceTv.getResources().getColor(R.color.pricefree));
                } else {
                    priceTv.setText(myformat.format(currMemPrice));
                    if (isShowMemUpdate) {
                        horizontal_line_iv.setVisibility(View.VISIBLE);
                        mem_update_layout.setVisibility(View.VISIBLE);
                        meninfoTv.setText(nextMemName);

                        if (nextMemPrice == 0) {
                            men_price.setText(R.string.free);
                        } else {
                            men_price.setText(ConvertType.getCurrencySimple() + myformat.format(nextMemPrice));
                        }
                    }
                }
            } else {
                // Non-member: the label depends on whether an original price exists, and the
                // figure shown is list entry 0, the community price.
                price_layout.setVisibility(View.VISIBLE);
                if (communityDetailBean.getOriPrice() != 0) {
                    price.setText(getString(R.string.price));
                } else {
                    price.setText(getString(R.string.oriprice));
                }
                priceTv.setText(myformat.format(memSelectUpBean.getList().get(0).getMemBuyPrice()));

                mem_tv.setVisibility(View.GONE);
                if (isShowMemUpdate) {
                    horizontal_line_iv.setVisibility(View.VISIBLE);
                    mem_update_layout.setVisibility(View.VISIBLE);
                    meninfoTv.setText(nextMemName);
                    if (nextMemPrice == 0) {
                        men_price.setText(R.string.free);
                    } else {
                       men_price.setText(ConvertType.getCurrencySimple() + myformat.format(nextMemPrice));
                    }
                }
            }
        }else{
            // 在会员价为空的时候 使用商品本身的金额
            if(shouldUseAmount > 0 ){
                // Without member pricing, the price row is shown only for a positive amount; a
                // free community keeps what onCommunityDetail set.
                price_layout.setVisibility(View.VISIBLE);
                if (communityDetailBean.getOriPrice()!= 0) {
                    price.setText(getString(R.string.price));
                } else {
                    price.setText(getString(R.string.oriprice));
                }
                priceTv.setText(myformat.format(shouldUseAmount));

                mem_tv.setVisibility(View.GONE);
            }
        }
    }
    /**
     * Keeps only the grades that the community prices, or every grade when free for all, and makes
     * them the dialog's list. Expects a non-null member price, with items when not free for all,
     * and a memSelectUpBean already created by onMemInfo.
     */
    @Override
    public void onMemList(MemListRes resp) {

        String s = communityDetailBean.getPrice() + "";
        MemberPriceBean memberPrice = communityDetailBean.getMemberPrice();
        List<MemUpdateBean> enableList = new ArrayList<>();
        // Free for all: every grade's price is set to 0 on the response objects, and each grade is
        // added to enableList.
        if(memberPrice.getFreeForAll() == 1) {//会员全部免费
            for (int i = 0; i < resp.getResult().size(); i++) {
                resp.getResult().get(i).setMemBuyPrice(0.0);
                enableList.add(resp.getResult().get(i));
            }
        }else {
            // Items set the order of enableList. An item with no matching grade adds nothing, and
            // break stops at the first match.
            for (int i = 0; i < memberPrice.getItems().size(); i++) {
                String memberGradId = memberPrice.getItems().get(i).getGradeId();
                for (int j = 0; j < resp.getResult().size(); j++) {
                    if (memberGradId.equals(resp.getResult().get(j).getId())) {
                        resp.getResult().get(j).setMemBuyPrice(memberPrice.getItems().get(i).getPrice());
                        enableList.add(resp.getResult().get(j));
                        break;
                    }
                }
            }
        }
        // The original-price entry built in onMemInfo is not carried into this list.
        memSelectUpBean.setList(enableList);

        showMemberUpdate();
    }
    /**
     * Opens MemberUpdateDialog with the pricing and grade list. Choosing upgrade records the pay
     * type "communityBuy" in UiFlow and opens MemUpdateActivity. Choosing buy sends the picked
     * price into the same order popup the buy button uses.
     */
    private void showMemberUpdate(){
        MemberUpdateDialog memberUpdateDialog = new MemberUpdateDialog();
        memberUpdateDialog.setMemBuyPrice(communityDetailBean.getMemberPrice());
        memberUpdateDialog.setMemUpData(memSelectUpBean);
        memberUpdateDialog.setIOnClick(new MemberUpdateDialog.IOnClick() {
            @Override
            public void update() {
                UiFlow.getInstance().setPayType("communityBuy");
                Intent it = new Intent(CommentDetailActivity.this, MemUpdateActivity.class);
                startActivity(it);
            }

            @Override
            public void buy(Double price) {
                showPopupOrder(price);
            }
        });
        memberUpdateDialog.show(getSupportFragmentManager(),"memupdata");
    }

    /**
     * @param quotanum 额度
     */
    private void showPopupWindow(int quotanum) {
        // The previous reference is discarded and a fresh popup is built, so the button reflects
        // this call's quota.
        if (popupWindow != null) {
            popupWindow = null;
        }
        View view = LayoutInflater.from(this).inflate(R.layout.popup_window_donate, null);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        initPop(view, quotanum);
        popupWindow.setAnimationStyle(R.style.pw_animation);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
        setBackgroundAlpha(0.5f);
        // Shown at the bottom, with donateTv as the anchor view.
        popupWindow.showAtLocation(donateTv, Gravity.BOTTOM, 0, 0);
    }
    private void initPop(View view, final int quotanum) {

        TextView cancle = view.findViewById(R.id.cancle_tv);
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        });
        Button payBtn = view.findViewById(R.id.pay_btn);
        // A nonzero quota gets the donate label; with no quota the button shows the pay-now text
        // with the community list price.
        if (quotanum != 0) {
            payBtn.setText("赠送 >");
        } else {
            payBtn.setText(String.format(getString(R.string.pay_right_now_unit),
                    ConvertType.getCurrencySimple() + communityDetailBean.getPrice()));
        }
        view.findViewById(R.id.cancle_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        });
        ImageView bkIv = view.findViewById(R.id.img_iv);
        String img = communityDetailBean.getImg();
        Glide.with(this).load(TextUtils.isEmpty(img) ? R.mipmap.defualt_bundle : img).into(bkIv);
        payBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Moves on to the donate popup with the same quota.
                showPopupDonate(quotanum);
            }
        });
    }
    /**
     * Replaces the intro popup with the donate popup, where the user picks between paying, with
     * optional credit, and using the quota.
     */
    private void showPopupDonate(final int quotanum) {
        // The intro popup's dismiss listener restores alpha to 1, which is why the dim is applied
        // again below after it closes.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        if (donateWindow != null) {
            donateWindow = null;
        }
        View view = LayoutInflater.from(this).inflate(R.layout.popup_donate, null);
        donateWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        initDonate(view, quotanum);
        donateWindow.setAnimationStyle(R.style.pw_animation);
        donateWindow.setFocusable(true);
        donateWindow.setTouchable(true);
        donateWindow.setBackgroundDrawable(new BitmapDrawable());
        donateWindow.setOutsideTouchable(true);
        // Closing the donate popup also closes and forgets the intro popup.
        donateWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    popupWindow = null;
                }
            }
        });
        setBackgroundAlpha(0.5f);
        donateWindow.showAtLocation(share_tv, Gravity.BOTTOM, 0, 0);
    }
    /**
     * paynow_btn and quota_btn are kept opposite by their listeners: checking either one unchecks
     * the other, and unchecking either one checks the other. Checking quota_btn calls
     * paynow_btn.setChecked(false). That listener finds quota_btn already checked and only hides
     * the credit rows.
     */
    private void initDonate(View view, final int quotanum) {

        // Cancel closes both the donate popup and the intro popup.
        view.findViewById(R.id.cancle_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (donateWindow != null) {
                    donateWindow.dismiss();
                }
                if(popupWindow != null){
                    popupWindow.dismiss();
                }
            }
        });
        final LinearLayout donate_rest_ll = view.findViewById(R.id.money_rest_ll);
        final ImageView under_credit = view.findViewById(R.id.under_credit);
        final TextView donate_title = view.findViewById(R.id.donate_title);
        RelativeLayout pay_la = view.findViewById(R.id.pay_la);
        RelativeLayout quota_la = view.findViewById(R.id.quota_la);
        TextView rest_donate = view.findViewById(R.id.rest_money_tv);
        final ToggleButton toggledonate = view.findViewById(R.id.donate_btn);
        final CheckBox paynow_btn = view.findViewById(R.id.paynow_btn);
        final CheckBox quota_btn = view.findViewById(R.id.quota_btn);
        final Button payBtn = view.findViewById(R.id.pay_btn);
        // Pay-now shows the credit rows, turns credit on and shows the community price minus
        // credit, using the same hundredths arithmetic as the order popup.
        paynow_btn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    donate_rest_ll.setVisibility(View.VISIBLE);
                    under_credit.setVisibility(View.VISIBLE);
                    if (quota_btn.isChecked()) {
                        quota_btn.setChecked(false);
                    }
                    toggledonate.setToggleOn(true);
                    isOpen = true;
                    if ((communityDetailBean.getPrice() * 100) <= restMoney) {
                        payBtn.setText(String.format(getString(R.string.pay_right_now_unit),
                                ConvertType.getCurrencySimple() + "0"));
                    } else {
                        payBtn.setText(String.format(getString(R.string.pay_right_now_unit),
                                ConvertType.getCurrencySimple()
                                        + Double.parseDouble((communityDetailBean.getPrice() * 100 - restMoney) + "") / 100));
                    }
                } else {
                    // INVISIBLE hides the rows but keeps their space in the layout.
                    if (!quota_btn.isChecked()) {
                        quota_btn.setChecked(true);
                    }
                    under_credit.setVisibility(View.INVISIBLE);
                    donate_rest_ll.setVisibility(View.INVISIBLE);
                }
            }
        });

        quota_btn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    if (paynow_btn.isChecked()) {
                        paynow_btn.setChecked(false);
                        // The use-now label is set only when pay-now was checked before.
                        payBtn.setText(R.string.use_rightnow);
                    }
                } else {
                    if (!paynow_btn.isChecked()) {
                        paynow_btn.setChecked(true);
                    }
                }
            }
        });

        // With no quota, the choice rows are hidden and paying with credit on is the only path.
        if (quotanum == 0) {
            donate_title.setText(getString(R.string.donate));
            pay_la.setVisibility(View.GONE);
            quota_la.setVisibility(View.GONE);
            toggledonate.setToggleOn(true);
            isOpen = true;

            if ((communityDetailBean.getPrice() * 100) <= restMoney) {
                payBtn.setText(String.format(getString(R.string.pay_right_now_unit),
                        ConvertType.getCurrencySimple() + "0"));
            } else {
                payBtn.setText(String.format(getString(R.string.pay_right_now_unit),
                        ConvertType.getCurrencySimple() + Double.parseDouble((communityDetailBean.getPrice() * 100 - restMoney) + "") / 100));
            }
        } else {

            // With quota, the credit rows start hidden and the button offers to use the quota.
            donate_rest_ll.setVisibility(View.INVISIBLE);
            under_credit.setVisibility(View.INVISIBLE);
            payBtn.setText(R.string.use_rightnow);
        }

        // Always calculates from the community list price, never from a member price.
        toggledonate.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                isOpen = on;
                double amount = communityDetailBean.getPrice();
                if (on) {
                    if ((100 * amount) <= restMoney) {
                        payBtn.setText(String.format(getString(R.string.pay_right_now_unit),
                                ConvertType.getCurrencySimple() + "0"));
                    } else {
                        payBtn.setText(String.format(getString(R.string.pay_right_now_unit),
                                ConvertType.getCurrencySimple() +
                                        Double.parseDouble((100 * amount - restMoney) + "") / 100));
                    }
                } else {
                    payBtn.setText(String.format(getString(R.string.pay_right_now_unit),
                            ConvertType.getCurrencySimple() + Double.parseDouble(amount + "")));
                }

            }
        });
        // Zero credit hides the row. Otherwise it shows the credit that can be applied; for
        // example, price 12.5 with restMoney 800 shows 8.0.
        if (restMoney == 0) {
            donate_rest_ll.setVisibility(View.GONE);
        } else {
            rest_donate.setText(restMoney >= (communityDetailBean.getPrice() * 100) ? ConvertType.getCurrencySimple() +
                    communityDetailBean.getPrice() : ConvertType.getCurrencySimple() + restMoney / 100.0);
        }
        payBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The quota applies only when some exists and its box is checked. Credit is then
                // turned off, so the order carries no credit.
                if (quotanum != 0 && quota_btn.isChecked()) {
                    isUseQuota = true;
                    isOpen = false;
                    toggledonate.setToggleOn(false);
                } else {
                    isUseQuota = false;
                }
                // A donation always charges the community list price.
                donatePayFlow(communityDetailBean.getPrice());
            }
        });
    }
    private void donatePayFlow(double price) {
        wxPayFlow(DONATE,price);
    }//赠送

    //支付流程
    private void wxPayFlow(int type,Double price) {
        // Builds the trade JSON for a single community product and posts it. type and the credit
        // amount are also passed as separate arguments.
        InputBean inputBean = new InputBean();
        inputBean.setType(type);
        // Quota use applies to one request only, so the flag is cleared as soon as it is read.
        if (isUseQuota) {
            inputBean.setUseQuota(1);
            isUseQuota = false;
        }
        CreditBean creditBean = new CreditBean();
        // Credit in hundredths: the smaller of price * 100 and restMoney, or 0 when credit is off.
        // Price 12.5 with restMoney 800 gives 800; with 2000 it gives 1250. price * 100 is rounded
        // to the nearest whole hundredth.
        int credit = isOpen ? (int) Math.min(Math.round(price * 100), Math.max(restMoney, 0)) : 0;
        creditBean.setBasic(credit);

        inputBean.setCredit(creditBean);

        List<InputProductBean> products = new ArrayList<>();
        InputProductBean inputProductBean = new InputProductBean();
        // One product, quantity "1", typed as a community and identified by the detail's id.
        inputProductBean.setProductId(communityDetailBean.getId());//社区id
        inputProductBean.setProductType(SingleCourseType.COMMUNITY.getTypeValue() + "");
        inputProductBean.setQuantity("1");
        products.add(inputProductBean);
        inputBean.setProducts(products);
        Gson gson = new Gson();
        // The payment channel is fixed to "wechat".
        mPresenter.postStorCreateTrade(UserInforUtils.getMediaId(), "wechat",
                CommonUtils.getPayInfo(),
                gson.toJson(inputBean),
                type,
                credit);
    }
    /**
     * Closes every popup first, then either finishes locally when the order comes back already
     * paid or hands the pay info to WxPayModule.
     */
    @Override
    public void onCreateOrder(StorePayRes storePayRes, final int type) {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        if (orderComfirm != null && orderComfirm.isShowing()) {
            orderComfirm.dismiss();
        }
        if (donateWindow != null && donateWindow.isShowing()) {
            donateWindow.dismiss();
        }
        // paid == 1 means no further payment is needed. A paid DONATE opens DonateCenterActivity;
        // a paid BUY opens the joined community page and closes this one.
        if (storePayRes.getResult().getPaid() == 1) {
            if (type == DONATE) {
                Intent intent = new Intent(CommentDetailActivity.this, DonateCenterActivity.class);
                startActivity(intent);
            } else {
                joinDetail();
                finish();
            }
        } else {
            // WxPayModule is created once and reused. When the user returns, onResume reloads the
            // detail and its join state.
            if (wxPayModule == null) {
                wxPayModule = new WxPayModule();
            }
            wxPayModule.sendRequest(this, storePayRes.getResult().getPayInfo(), new WxPayModule.IOnPayListener() {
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

        // Balance in hundredths. It replaces the -1 placeholder and is read by both popups and
        // wxPayFlow.
        restMoney = resp.getResult();
    }
    @Override
    public void onContact(final SuccessMobileResp resp) {

        // An empty number falls back to a toast.
        if (!TextUtils.isEmpty(resp.getResult().getMobile())) {
            new CustomerDialog(CommentDetailActivity.this, R.style.dialog, getString(R.string.customer_name),
                    resp.getResult().getMobile(), new CustomerDialog.OnCallListener() {
                @Override
                public void onCall(Dialog dialog) {
                    Intent intent = new Intent();
                    // ACTION_DIAL opens the dialer with the number filled in, without placing the
                    // call.
                    intent.setAction(Intent.ACTION_DIAL);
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
    public void onCannelCollect(SuccessResp resp) {
        cancelCollect();
        CommonToast.showCenterToast(getString(R.string.cannelcollect),500);

    }
    @Override
    public void CollectCommunity(SuccessResp resp) {
        CommonToast.showCenterToast(getString(R.string.collected));
        collectView();
    }

    @Override
    public void onVisit(SuccessResp resp) {

    }
    /**
     * Keeps the icon, the text and isCollect in step.
     */
    private void collectView() {

        collect_img.setBackgroundResource(R.mipmap.icon_favorited);
        collect_tv.setText(getString(R.string.collected));
        isCollect = true;
    }
    private void cancelCollect() {
        collect_img.setBackgroundResource(R.mipmap.icon_un_favorite);
        collect_tv.setText(getString(R.string.collect));
        isCollect = false;
    }
    @Override
    public void onIsCollect(CollectionResp resp) {
        // Only ever sets the collected state; any other value leaves the current view unchanged.
        if (resp.getResult().getExists() == 1) {
            collectView();
        }
    }

    @Override
    public void onQuotanum(SuccessIntResp resp) {
        // The count becomes the popup's quotanum, where 0 means no quota.
        showPopupWindow(resp.getResult());
    }
}
