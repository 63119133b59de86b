/*
 * Shows the detail page of one live course. It reads a course id and an optional bundle id from
 * the launching intent and builds two tabs; on every resume it asks LiveItemDetailPresenter for a
 * visit request, the collect state and the course detail. The presenter answers through the
 * LiveItemDetailView callbacks. onLiveLiveRes fills courseDetailBean, freeForAll and lowPrice and
 * then requests member info, whose callback onMemInfo uses those values to choose between the
 * plain price, a member price and an upgrade prompt. The buy, donate and upgrade buttons read
 * courseDetailBean, and a completed buy ends in jumpLive, which opens playback, preview or the
 * live room according to the live state.
 */
package com.selrolor.ui.activity.couse_detail;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.flexbox.FlexboxLayout;
import com.google.gson.Gson;
import com.selrolor.R;
import com.selrolor.audio_play_helper.service.PlayService;
import com.selrolor.presenter.live.LiveItemDetailPresenter;
import com.selrolor.presenter.live.LiveItemDetailView;
import com.selrolor.resp.CollectionResp;
import com.selrolor.resp.LiveLiveResp;
import com.selrolor.resp.MemInfoRes;
import com.selrolor.resp.StorePayRes;
import com.selrolor.resp.SuccessMobileResp;
import com.selrolor.resp.SuccessResp;
import com.selrolor.resp.bean.MemUpdateBean;
import com.selrolor.resp.bean.ui.CourseDetailBean;
import com.selrolor.resp.bean.ui.MemSelectUpBean;
import com.selrolor.resp.bean.ui.MemberPriceBean;
import com.selrolor.resp.bean.ui.TrainerBean;
import com.selrolor.resp.bean.ui.TrainerIdBean;
import com.selrolor.share.ShowShareDialog;
import com.selrolor.type.CollectionType;
import com.selrolor.type.ShareType;
import com.selrolor.type.SingleCourseType;
import com.selrolor.type.TypeId;
import com.selrolor.ui.activity.live_package.LivePlaybackActivity;
import com.selrolor.ui.activity.live_package.LivePreviewActivity;
import com.selrolor.ui.activity.live_package.LiveShareContriFragment;
import com.selrolor.ui.activity.live_package.LiveUserActivity;
import com.selrolor.ui.activity.me_center.DonateCenterActivity;
import com.selrolor.ui.activity.me_center.MemUpdateActivity;
import com.selrolor.ui.activity.trainer_hall.TeacherStateActivity;
import com.selrolor.ui.base.BaseActivity;
import com.selrolor.ui.base.BaseFragment;
import com.selrolor.ui.fragment.bundle.BundleIntroFragment;
import com.selrolor.ui.module.UiFlow;
import com.selrolor.ui.module.WxPayModule;
import com.selrolor.ui.view.DeductionView;
import com.selrolor.ui.view.DonateDeductionView;
import com.selrolor.utils.CommonToast;
import com.selrolor.utils.CommonUtils;
import com.selrolor.utils.ConvertType;
import com.selrolor.utils.DateUtil;
import com.selrolor.utils.GlideRoundTransform;
import com.selrolor.utils.UserInforUtils;
import com.selrolor.widget.base.BaseFragmentPagerAdapter;
import com.selrolor.widget.base.CustomTablayout;
import com.selrolor.widget.dialog.CommomDialog;
import com.selrolor.widget.dialog.MemberUpdateDialog;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * mPresenter is the LiveItemDetailPresenter built in createPresenter. The presenter calls back the
 * LiveItemDetailView methods below, and those methods update courseDetailBean, freeForAll,
 * lowPrice and the collect state.
 */
public class LiveDetailActivity extends BaseActivity<LiveItemDetailPresenter> implements LiveItemDetailView {

    public static final int BUY=1;
    @Bind(R.id.course_tab)
    CustomTablayout courseTab;
    @Bind(R.id.view_pager)
    ViewPager viewPager;

    /**
     * share_layout is a RelativeLayout used as the share button; shareReplaceLl opens the same
     * share dialog for this course.
     */
    @Bind(R.id.share_layout)
    RelativeLayout share_tv;
    @Bind(R.id.collect_layout)
    RelativeLayout collect_layout;
    @Bind(R.id.collectreplce_layout)
    LinearLayout collectReplaceLl;
    @Bind(R.id.bundle_detail_image)
    ImageView bundleIv;
    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.order_num_tv)
    TextView orderNumTv;
    @Bind(R.id.ava_civ)
    ImageView avatarCiv;
    @Bind(R.id.trainer_name_tv)
    TextView trainerNameTv;
    @Bind(R.id.trainer_intro_tv)
    TextView trainerIntroTv;
    @Bind(R.id.bottom_ll)
    LinearLayout bottomLl;
    @Bind(R.id.go_to_buy)
    Button gotoBuyBtn;
    @Bind(R.id.donate_tv)
    TextView donateTv;
    @Bind(R.id.update_num_tv)
    TextView updateNumTv;
    @Bind(R.id.aftercourse_iv)
    ImageView horizontalIv;

    @Bind(R.id.oriprice_layout)
    LinearLayout oriPriceLl;


    @Bind(R.id.price_layout)
    LinearLayout price_layout;
    @Bind(R.id.oriprice_tv)
    TextView oriPriceTv;


    @Bind(R.id.price_tv)
      TextView priceTv;

    @Bind(R.id.price)
    TextView price;
    /**
     * price_img is a TextView; showMemIcon hides it when the member price is zero.
     */
    @Bind(R.id.price_img)
    TextView price_img;
    @Bind(R.id.meninfo)
    TextView memInfoTv;
    @Bind(R.id.men_price)
    TextView men_price;
    @Bind(R.id.mem_update_layout)
    LinearLayout mem_update_layout;
    @Bind(R.id.horizontal_line_iv)
    ImageView horizontal_line_iv;
    /**
     * Tapping this FlexboxLayout opens the member upgrade dialog through showMemberUpdate.
     */
    @Bind(R.id.update_fl)
    FlexboxLayout updateFl;
    @Bind(R.id.mem_tv)
    TextView mem_tv;
    @Bind(R.id.under_boundle)
    ImageView underBundleIv;
    @Bind(R.id.collect_img)
    ImageView collect_img;
    @Bind(R.id.boundle_layout)
    LinearLayout bundleLl;
    @Bind(R.id.sharereplce_layout)
    LinearLayout shareReplaceLl;
    @Bind(R.id.collectreplce_img)
    ImageView collectReplaceIv;
    @Bind(R.id.collectreplce_tv)
    TextView collectReplaceTv;
    @Bind(R.id.collect_tv)
    TextView collect_tv;
    @Bind(R.id.connectreplce_layout)
    LinearLayout connectReplace;
    /**
     * watch_layout and watchReplaceLl close this screen. They are visible only when a bundle id
     * came with the intent.
     */
    @Bind(R.id.watch_layout)
    RelativeLayout watch_layout;
    @Bind(R.id.watchreplce_layout)
    LinearLayout watchReplaceLl;
    @Bind(R.id.tv_interact_time)
    TextView interact_tv;
    @Bind(R.id.bundle_line_iv)
    ImageView bundleLineIv;


    /**
     * Created on the first donate tap and reused after that.
     */
    private DonateDeductionView donateDeductionView;
    private WxPayModule wxPayModule;
    /**
     * Holds the two tab pages in tab order. onLiveLiveRes casts index 0 to BundleIntroFragment, so
     * the intro fragment must stay first.
     */
    private List<BaseFragment> fragmentList = new ArrayList<>();
    private TrainerBean trainerBean;
    /**
     * Null until the first detail response arrives. While it is null, the buy and donate handlers
     * reload the data instead of acting.
     */
    private CourseDetailBean courseDetailBean;
    /**
     * Created on the first member-info response and reused after that. Its list is replaced on
     * each response that reaches the member-price branch, and showMemberUpdate passes it to the
     * dialog.
     */
    private MemSelectUpBean memSelectUpBean;
    private DeductionView deductionView;
    /**
     * Starts as the DATA extra, which is JSON text, and is then replaced by the id parsed from it.
     * It stays null or empty when that extra is missing or empty.
     */
    private String liveId;
    /**
     * Mirrors the server's collect state. It changes only in collectView and cancelCollect, after
     * a response arrives, so a tap made before the response sends the same request again.
     */
    private boolean isCollect=false;
    /**
     * The amount that showCheapPrice displays: the course price from onLiveLiveRes, later replaced
     * by the member price in showMemIcon.
     */
    private double shouldUseAmount;
    /**
     * The member-price freeForAll flag from the last detail response, or -1 when the response has
     * no member price. A value of 1, together with isMember, lets buyCourseFlow buy directly.
     */
    private int freeForAll;
    /**
     * Set to 0.0 when the course is free for all members, otherwise to the minimum item price. It
     * is -1.0 when there is no member price or the member price has no items.
     */
    private Double lowPrice;
    /**
     * Optional bundle id from the intent. It sets the visibility of the watch buttons and is
     * passed to the share tab, the detail request and the live screens.
     */
    private String bundleId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_detail);
        showMusicView(false);
    }

    @Override
    protected LiveItemDetailPresenter createPresenter() {
        return new LiveItemDetailPresenter(this);
    }

    @Override
    protected void setupViews() {
        PlayService.getPlayService().pause();
        Bundle bundle=getIntent().getExtras();
        // Read straight from the intent, so it is null when the extra is absent.
        bundleId = getIntent().getStringExtra(TypeId.BUNDLEID.getContent());

        if(bundle!=null) {
            liveId = bundle.getString(TypeId.DATA.getContent());
        }
        // Example: a DATA value whose JSON id is 42 leaves liveId as "42", since the id is turned
        // into text by string concatenation.
        if(!TextUtils.isEmpty(liveId)){
            Gson gson = new Gson();
            TrainerIdBean trainerIdBean=gson.fromJson(liveId,TrainerIdBean.class);
            liveId="" + trainerIdBean.getId();
        }

        // Runs after liveId is parsed, because the share tab fragment receives the id here. It
        // must run only once, since each call appends more pages to fragmentList.
        setCourseTabLayoutView(liveId);


        updateFl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMemberUpdate();
            }
        });

        share_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowShareDialog showShareDialog=new ShowShareDialog();
                showShareDialog.show(getSupportFragmentManager(),LiveDetailActivity.this,liveId,ShareType.COURSE);


            }
        });


        shareReplaceLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowShareDialog showShareDialog=new ShowShareDialog();
                showShareDialog.show(getSupportFragmentManager(),LiveDetailActivity.this,liveId,ShareType.COURSE);
            }
        });

        // Both collect buttons send the same request, and isCollect decides which one. The views
        // change only when onCollectCourse or onCancelCollect arrives.
        collect_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isCollect){
                    mPresenter.postRemoveCollections(CollectionType.COURSE.getContent(),liveId);
                }else{
                    mPresenter.postCollectCourse(liveId);
                }
            }
        });

        collectReplaceLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isCollect){
                    mPresenter.postRemoveCollections(CollectionType.COURSE.getContent(),liveId);
                }else{
                    mPresenter.postCollectCourse(liveId);
                }
            }
        });

        // Finishing returns to the previous screen; these buttons appear only when a bundle id is
        // present.
        watch_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        watchReplaceLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        connectReplace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The customer-service request is sent only on confirm; onContact then dials the
                // number it returns.
                new CommomDialog(LiveDetailActivity.this, R.style.dialog, getString(R.string.call_customer), new CommomDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        if(confirm){
                            mPresenter.CsContact();
                            dialog.dismiss();
                        }
                    }
                }).setTitle(getString(R.string.dialog_remind_title)).show();
            }
        });
        if(!TextUtils.isEmpty(bundleId)){
            watch_layout.setVisibility(View.VISIBLE);
            watchReplaceLl.setVisibility(View.VISIBLE);
            bundleLineIv.setVisibility(View.VISIBLE);
        }else{
            watch_layout.setVisibility(View.GONE);
            watchReplaceLl.setVisibility(View.GONE);
            bundleLineIv.setVisibility(View.GONE);
        }
        donateTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without detail data there is nothing to donate, so the tap reloads the detail
                // instead.
                if (courseDetailBean == null) {
                    getNetData();
                } else {
                    if(donateDeductionView==null) {
                        initDonateDeduView();
                    }
                    donateDeductionView.showChooseView(courseDetailBean.getId(), ""+SingleCourseType.PRODUCTLIVE.getTypeValue(), courseDetailBean.getImg(),courseDetailBean.getPrice());

                }
            }
        });

        // Sets the default orange price color. showMemIcon switches it to the free color when the
        // member price is zero.
        priceTv.setTextColor(getResources().getColor(R.color.orange));

        gotoBuyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(courseDetailBean==null){
                    getNetData();
                }else{
                    // Type "5" is checked first, so an unopened live never reaches the buy or join
                    // paths.
                    if(courseDetailBean.getType().equals("5")){
                        //直播未开放
                        CommonToast.showCenterToast( getString(R.string.alive_is_not_open));
                    }else {
                        // A paid value of 1 means the user already has access and goes straight to
                        // the live screen; any other value starts the purchase flow.
                        if(courseDetailBean.getPaid()!=1){
                            buyCourseFlow();
                        }else{
                            jumpLive();
                        }
                    }
                }
            }
        });
        initStickerHeaderView();
        // These two views are bound but always hidden on this screen.
        updateNumTv.setVisibility(View.GONE);
        horizontalIv.setVisibility(View.GONE);
    }

    @Override
    public void onNetRefresh(boolean isBtnClick) {
        // A refresh, whether or not a button was tapped, reloads all three requests.
        getNetData();
    }

    /**
     * Takes the direct free purchase only when freeForAll is 1 and onMemInfo has marked the course
     * isMember; otherwise it shows the deduction flow. Both values come from earlier responses, so
     * this expects onLiveLiveRes and onMemInfo to have run.
     */
    private void buyCourseFlow() {
        if (freeForAll == 1 && courseDetailBean.isMember()) {
            // The result of this free purchase arrives in onBuyFree, which opens the live screen
            // when paid is 1.
            mPresenter.postCourseBuyCourse(courseDetailBean.getId(), false, "wechat", CommonUtils.getPayInfo(),"",1);
        } else {
            if (deductionView == null) {
                initDeductionView();
            }
            // The success listener set right after this call replaces any earlier one, and it
            // leads to jumpLive.
            deductionView.showPreFlowView(courseDetailBean.getId(), "" + SingleCourseType.PRODUCTLIVE.getTypeValue(),"");
            //购买成功
            deductionView.setIOnSuccess(new DeductionView.IOnBuySuccessListener() {
                @Override
                public void IOnSuccess() {
                    jumpLive();
                }
            });
        }
    }


    private void initDonateDeduView(){
        donateDeductionView=new DonateDeductionView(this,getWindow());
    }

    private void initDeductionView() {
        deductionView = new DeductionView(this, getWindow());
    }


    /**
     * Sets the pager height to the screen height in pixels minus 160 times spacing_line, with the
     * fraction dropped by the int cast. With 1920 px and a 1 px spacing_line, the height is 1760
     * px. The cast of the layout params requires the pager's parent to be a LinearLayout.
     */
    private void initStickerHeaderView(){
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.heightPixels;
        width= (int) (width-getResources().getDimension(R.dimen.spacing_line)*160);
        LinearLayout.LayoutParams mImageParams = (LinearLayout.LayoutParams)viewPager.getLayoutParams();
        mImageParams.height = width;
        viewPager.setLayoutParams(mImageParams);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, including the first, so the data is reloaded after returning from
        // a purchase, donation or upgrade screen.
        getNetData();

    }

    @Override
    public void onBuyFree(StorePayRes storePayRes, int type) {

        // Nothing happens unless the result reports paid 1. Then type 2 opens the donation center,
        // and any other type opens the live screen.
        if(storePayRes.getResult().getPaid()==1){
            if (type == 2) {
                //赠送用户
                CommonToast.showToast(getString(R.string.donatesuccess));
                Intent intent = new Intent(this, DonateCenterActivity.class);
                startActivity(intent);
            }else {

                //购买成功
                CommonToast.showToast(getString(R.string.buy_add_course));
                jumpLive();
            }
        }
    }

    /**
     * Chooses the target screen from liveState; state 4 and every unlisted state both go to
     * LiveUserActivity. The course id is parsed to an int, so a non-numeric id throws
     * NumberFormatException.
     */
    private void jumpLive() {
        //6: 回放  1: 预告  其他: 直播间
        Intent intent;
        if(courseDetailBean.getLiveState()==6){
            intent= new Intent(this, LivePlaybackActivity.class);
        }else if(courseDetailBean.getLiveState()==1){
            intent= new Intent(this, LivePreviewActivity.class);
        }else if(courseDetailBean.getLiveState()==4) {
            intent= new Intent(this, LiveUserActivity.class);
        }else{
            intent = new Intent(this, LiveUserActivity.class);
        }

        intent.putExtra("liveId", Integer.parseInt(courseDetailBean.getId()));
        intent.putExtra(TypeId.BUNDLEID.getContent(),bundleId);
        startActivity(intent);
    }


    //显示升级
    private void showMemberUpdate() {
        // Passes in the course's member price and memSelectUpBean, which is still null if no
        // member-info response has arrived yet.
        MemberUpdateDialog memberUpdateDialog = new MemberUpdateDialog();
        memberUpdateDialog.setMemBuyPrice(courseDetailBean.getMemberPrice());
        memberUpdateDialog.setMemUpData(memSelectUpBean);
        memberUpdateDialog.setIOnClick(new MemberUpdateDialog.IOnClick() {
            @Override
            public void update() {
                // Stores the pay type in the shared UiFlow instance before opening
                // MemUpdateActivity.
                UiFlow.getInstance().setPayType("bundleBuy");
                Intent it = new Intent(LiveDetailActivity.this, MemUpdateActivity.class);
                startActivity(it);
            }

            @Override
            public void buy(Double price) {

            }
        });
        memberUpdateDialog.show(getSupportFragmentManager(), "memupdata");
    }

    /**
     * Builds the intro tab and the share-contribution tab. The titles come from live_detail_tab
     * and are matched to the pages by position, so the array must list them in the same order.
     */
    private void setCourseTabLayoutView(String liveId) {
        final String[] mTitles = getResources().getStringArray(R.array.live_detail_tab);
        fragmentList.add(BundleIntroFragment.newInstance(0));
        fragmentList.add(LiveShareContriFragment.getInstance(liveId,bundleId));
        BaseFragmentPagerAdapter baseFragmentPagerAdapter= new BaseFragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            protected Fragment getItemFragment(int position) {
                return fragmentList.get(position);
            }

            @Override
            protected String[] getMTitles() {
                return mTitles;
            }

            @Override
            protected List<String> getAutoMTitles() {
                return null;
            }
        };
        viewPager.setAdapter(baseFragmentPagerAdapter);
        courseTab.setTitles(baseFragmentPagerAdapter.getTitles());

        // An optional index extra selects the starting tab; it is 0 when absent.
        int index=getIntent().getIntExtra("index", 0);
        courseTab.setViewPager(viewPager,index);
    }


    private void initTitleBar() {
        setTitle(courseDetailBean.getTitle());
    }

    @Override
    public void onLiveLiveRes(LiveLiveResp resp) {
        //直播状态:  1:预告   6:回放  2、4：直播中
        courseDetailBean=resp.getResult();
        initTitleBar();

        // States other than 1, 2, 4 and 6 leave the interact text unchanged.
        if(courseDetailBean.getLiveState()==6){
            interact_tv.setText(R.string.live_end);
        }else if(courseDetailBean.getLiveState()==1){
            interact_tv.setText(String.format(getString(R.string.start_play_time), DateUtil.formateGrenLocalData(resp.getResult().getStartAt(), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "yyyy-MM-dd HH:mm")));
        }else if(courseDetailBean.getLiveState()==2 || courseDetailBean.getLiveState()==4){
            interact_tv.setText(R.string.living);
            interact_tv.setTextColor(getResources().getColor(R.color.default_green_color));
        }

        // The buy label needs the course to be unpaid and to have a positive price. A paid or free
        // course hides the bundle section and shows the join label instead.
        if(courseDetailBean.getPaid()!=1 && courseDetailBean.getPrice()>0){
            gotoBuyBtn.setText(R.string.buyrightnw);
        }else{
            bundleLl.setVisibility(View.GONE);
            underBundleIv.setVisibility(View.GONE);
            gotoBuyBtn.setText(R.string.join_in_live_home);
        }

        // The strike-through flag is combined with the existing paint flags by OR, so the other
        // flags are kept.
        if (courseDetailBean.getOriPrice() > 0 && courseDetailBean.getPrice() > 0 ) {
            oriPriceLl.setVisibility(View.VISIBLE);
            oriPriceTv.setText(ConvertType.getCurrencySimple() + courseDetailBean.getOriPrice());
            oriPriceTv.getPaint().setFlags(oriPriceTv.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }

        // Member info is requested only after courseDetailBean is set, because onMemInfo reads it.
        // freeForAll and lowPrice are assigned later in this method, so onMemInfo also relies on
        // its response arriving after this method returns.
        mPresenter.postUserMemInfo();

        shouldUseAmount=courseDetailBean.getPrice();
        String img = resp.getResult().getImg();
        Glide.with(this).load(TextUtils.isEmpty(img)? R.mipmap.defualt_live_conver:img)
                .into(bundleIv);
        titleTv.setText(courseDetailBean.getTitle());
        // Free courses show the free label instead of a price and hide the donate button.
        priceTv.setText(courseDetailBean.getPrice()>0 ?""+courseDetailBean.getPrice():getString(R.string.free));
        donateTv.setVisibility(courseDetailBean.getPrice()>0?View.VISIBLE:View.GONE);
        orderNumTv.setText( String.format(getString(R.string.looked_num), DateUtil.formatNumUnit(courseDetailBean.getBuyNum(), this)));


        trainerBean=resp.getResult().getTrainer();
        // trainerResBean keeps the trainer exactly as received. The avatar tap therefore does
        // nothing when the response had no trainer, even after the fallback below fills
        // trainerBean.
        final TrainerBean trainerResBean=resp.getResult().getTrainer();
        avatarCiv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A trainer id of 0 is treated as absent.
                if(trainerResBean!=null&&trainerResBean.getId()!=0){
                    Gson gson=new Gson();
                    TrainerIdBean trainerIdBean=new TrainerIdBean();
                    trainerIdBean.setId(trainerBean.getId()+"");
                    Bundle bundle=new Bundle();
                    bundle.putString(TypeId.Id.getContent(),trainerIdBean.getId());
                    Intent intent=new Intent(LiveDetailActivity.this, TeacherStateActivity.class);
                    intent.putExtras(bundle);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            }
        });

        //如果trainer 不存在
        if (trainerBean == null) {
            // The fallback trainer takes the avatar and name from UserInforUtils media data. Its
            // title is the start text built from the course's createdAt, and the fallback is also
            // written back into the response.
            trainerBean = new TrainerBean();
            trainerBean.setAvatar(UserInforUtils.getMediaDataInfo().getImg());
            String name = UserInforUtils.getMediaDataInfo().getName();
            trainerBean.setName(name);
            trainerBean.setTitle(String.format(getString(R.string.start_play_time), DateUtil.formateGrenLocalData(courseDetailBean.getCreatedAt(), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "yyyy-MM-dd HH:mm")));
            resp.getResult().setTrainer(trainerBean);
        }
        String avatar = trainerBean.getAvatar();
        RequestOptions myOptions = new RequestOptions()
                .centerCrop()
                .transform(new GlideRoundTransform(this, 4));
        Glide.with(this).load(TextUtils.isEmpty(avatar) ? R.mipmap.defualt_retangle_avater : avatar)
                .apply(myOptions).into(avatarCiv);

        // The loading state started by getNetData ends here, when the detail response arrives.
        dismissLoading();
        trainerNameTv.setText(trainerBean.getName());
        // The intro line shows the formatted start time, not the trainer's title.
        trainerIntroTv.setText(String.format(getString(R.string.start_play_time), DateUtil.formateGrenLocalData(resp.getResult().getStartAt(), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "yyyy-MM-dd HH:mm")));
        ((BundleIntroFragment)fragmentList.get(0)).setIntroDetail(resp.getResult().getDetail());

        CourseDetailBean courseDetail = resp.getResult();

        int type = -1;
        Double price  =-1.0;

        // Finds the cheapest member price: 0.0 when freeForAll is 1, otherwise the minimum over
        // the items; for example, items 30, 20 and 25 give 20. With no member price, type stays -1
        // and price stays -1.0; with no items, only the price stays -1.0.
        if (courseDetail.getMemberPrice() != null) {

            type = courseDetail.getMemberPrice().getFreeForAll();

            if (type == 1) {
                price = 0.0;
            } else {
                if(courseDetail.getMemberPrice().getItems()!=null){
                    for (int i = 0; i < courseDetail.getMemberPrice().getItems().size(); i++) {


                        Double nowPrice=courseDetail.getMemberPrice().getItems().get(i).getPrice();
                        // The first item seeds the minimum. The <= lets a later equal price
                        // replace it, which leaves the value unchanged.
                        if(i==0){
                            price=nowPrice;
                        }else{
                            if(nowPrice<=price){
                                price=nowPrice;
                            }
                        }
                    }
                }

            }
        }

        freeForAll = type;
        lowPrice =price;

    }

    @Override
    public void onVisit(SuccessResp resp) {

    }

    private void getNetData(){
        showLoading();
        mPresenter.postLiveVisit(CollectionType.COURSE.getContent(),liveId);
        mPresenter.postCourseIsCollect(CollectionType.COURSE.getContent(),liveId);
        mPresenter.postLiveDetail(liveId,bundleId);
    }

    /**
     * Decides the price block from the member grades. It builds the list of grades that have a
     * member price, finds the user's grade and the cheapest grade, and drops grades with state 1.
     * It then shows the plain price, the user's member price through showMemIcon, or the course
     * price with an optional upgrade row through showMemberPrice.
     */
    @Override
    public void onMemInfo(MemInfoRes success) {
        if (memSelectUpBean == null) {
            memSelectUpBean = new MemSelectUpBean();
        }

        // 判断会员身份是否有效
        Boolean isFail = false;
        // isFail is true only when validThru is present and DateUtil.compareBeforeGreen returns
        // true. Below, a true value together with a grade id counts as a current membership.
        if(!TextUtils.isEmpty(success.getResult().getValidThru())){
            isFail=DateUtil.compareBeforeGreen(success.getResult().getValidThru(),"yyyy-MM-dd'T'HH:mm:ss.SSS'Z'","yyyy-MM-dd HH:mm:ss");
        }

        memSelectUpBean.setGradId(success.getResult().getGradeId());

        boolean isOk = false,isShowCurrectMem=false,isShowMemUpdate=false;

        // courseDetailBean and lowPrice must already have been set by onLiveLiveRes, since both
        // are dereferenced here.
        Double price =courseDetailBean.getPrice();

        MemberPriceBean memberPrice = courseDetailBean.getMemberPrice();
        DecimalFormat myformat = new DecimalFormat("0.00");

        List<MemUpdateBean> enableList = new ArrayList<>();

        // Shows only the plain price when there are no member prices, or when even the cheapest
        // member price is above the course price, for example 60 against 50. A lowPrice of -1.0
        // never passes this test for a non-negative course price.
        if (memberPrice == null || lowPrice>price) {

            showCheapPrice(myformat);

        } else {
            // With freeForAll 1, every returned grade is priced at 0.0 and counted as usable, and
            // the upgrade prompt starts enabled.
            if (memberPrice.getFreeForAll() == 1) {
                // 所有会员等级价格为0
                isShowMemUpdate=true;
                for (int gradeIndex = 0; gradeIndex < success.getResult().getGrades().size(); gradeIndex++) {
                    success.getResult().getGrades().get(gradeIndex).setMemBuyPrice(0.0);
                    enableList.add(success.getResult().getGrades().get(gradeIndex));
                }

            } else {

                //获取价钱和返回的会员等级相匹配
                for (int i = 0; memberPrice.getItems() != null && i < memberPrice.getItems().size(); i++) {

                    // Each price item is matched to the grade with the same id. Grades with no
                    // item are left out, and the list keeps the order of the items.
                    String memberGradId = memberPrice.getItems().get(i).getGradeId();

                    for (int j = 0; j < success.getResult().getGrades().size(); j++) {

                        if (memberGradId.equals(success.getResult().getGrades().get(j).getId())) {
                            success.getResult().getGrades().get(j).setMemBuyPrice(memberPrice.getItems().get(i).getPrice());
                            // 存着可用的会员
                            enableList.add(success.getResult().getGrades().get(j));
                            break;
                        }
                    }
                }
            }
            // The list is replaced on every response that reaches this line, so grades from
            // earlier responses do not carry over.
            memSelectUpBean.setList(enableList);

            String memberGradId = memSelectUpBean.getGradId();

            if(!TextUtils.isEmpty(memberGradId) && isFail){
                isShowCurrectMem=true;
            }

            // This isMember value is the one buyCourseFlow checks before the direct free purchase.
            courseDetailBean.setMember(isShowCurrectMem);

            if(freeForAll==1 && isShowCurrectMem){
                gotoBuyBtn.setText(getString(R.string.join_in_live_home));
            }

            // Defaults: the current price is the course price, and the next price is the first
            // usable grade's price, or 0.0 when there is none.
            Double currMemPrice=courseDetailBean.getPrice();
            String currMenName=null;
            Double nextMemPrice=0.0;
            String nextMemName=null;

            if(memSelectUpBean.getList()==null || memSelectUpBean.getList().size()==0){

                nextMemPrice=0.0;

            }else{

                nextMemPrice=memSelectUpBean.getList().get(0).getMemBuyPrice();

            }
            boolean islowPrice=false;
            // For a current member, this loop records the user's grade price and name and sets
            // isOk. It sets islowPrice when a grade whose state is not 1 costs exactly lowPrice,
            // and if that grade is not the user's, it becomes the upgrade offer. Later matches
            // overwrite earlier ones.
            if (!TextUtils.isEmpty(memberGradId) && isFail) {

                // 获取当前会员等级以及价格
                for (int i = 0; i < memSelectUpBean.getList().size(); i++) {
                    if (memSelectUpBean.getList().get(i).getId().equals(memberGradId)) {
                        isOk = true;
                        currMemPrice = memSelectUpBean.getList().get(i).getMemBuyPrice();
                        currMenName = memSelectUpBean.getList().get(i).getName();
                    }
                    // 最低会员价对应的等级
                    if (lowPrice.doubleValue()==memSelectUpBean.getList().get(i).getMemBuyPrice() && memSelectUpBean.getList().get(i).getState()!=1) {
                        islowPrice=true;

                        if(!memSelectUpBean.getList().get(i).getId().equals(memberGradId)){
                            isShowMemUpdate=true;
                            nextMemPrice = memSelectUpBean.getList().get(i).getMemBuyPrice();
                            nextMemName=memSelectUpBean.getList().get(i).getName();
                        }
                    }
                }
            }
            // Grades with state 1 are removed only after the search above, so isOk and
            // currMemPrice can still come from such a grade.
            Iterator<MemUpdateBean> it = memSelectUpBean.getList().iterator();
            while (it.hasNext()) {
                MemUpdateBean memUpdateBean = it.next();
                if (memUpdateBean.getState()==1) {
                    it.remove();
                }
            }

            // Stays empty unless the cheapest-grade search below runs and finds a match.
            String lowPriceId="";

            //没有可用的会员等级且不是当前会员时显示普通价格
            if(memSelectUpBean.getList().size()==0 && !isOk) {

                showCheapPrice(myformat);

            }else {
                // Runs only when no lowest-price grade was flagged above, which includes every
                // user who is not a current member.
                if (!islowPrice) {

                    if (!memSelectUpBean.getList().isEmpty()) {
                        nextMemPrice = memSelectUpBean.getList().get(0).getMemBuyPrice();
                    }
                    // 遍历每个价钱 找出最便宜的会员等级
                    for (int k = 0; k < memSelectUpBean.getList().size(); k++) {
                        // nextMemPrice starts from the first remaining grade's price, taken after
                        // state-1 grades were removed. The >= lets a later grade of
                        // equal price win: 30, 20, 20 ends on the third. lowPriceId stays empty if
                        // no remaining grade is at or below the start price.
                        if (nextMemPrice >= memSelectUpBean.getList().get(k).getMemBuyPrice()) {
                            nextMemPrice = memSelectUpBean.getList().get(k).getMemBuyPrice();
                            nextMemName=memSelectUpBean.getList().get(k).getName();
                            lowPriceId= memSelectUpBean.getList().get(k).getId();
                        }
                    }

                    // The upgrade row is offered when the cheapest grade is not the user's and
                    // costs no more than the current price.
                    if (!TextUtils.isEmpty(lowPriceId) && !lowPriceId.equals(memberGradId)) {
                        if(nextMemPrice<=currMemPrice){
                            isShowMemUpdate=true;
                        }
                    }
                }

                // && binds before ||. The row is hidden when a current member already pays no more
                // than the offer, or when the course price is at or below the offer, for example
                // course 50 and offer 50.
                if(currMemPrice<=nextMemPrice && isShowCurrectMem || courseDetailBean.getPrice()<=nextMemPrice){
                    isShowMemUpdate=false;
                }



                // When isFail is false, the row is always shown, overriding the checks above.
                if(!isFail){
                    isShowMemUpdate=true;
                }

                // Worked case, with no grade in state 1: course 100, grade A at 80 held by the
                // user, grade B at 60, lowPrice 60. isOk is set with a current price of 80, B is
                // flagged as the offer at 60, and the row is kept, so showMemIcon shows 80 with B
                // at 60.
                if(isOk){

                    showMemIcon( currMemPrice,  isShowCurrectMem,  currMenName,  myformat, isShowMemUpdate, nextMemName, nextMemPrice);


                }else{
                    showMemberPrice(myformat,isOk,isShowMemUpdate,nextMemName,nextMemPrice);
                }
            }

        }

    }

    /**
     * Shows the user's member price and sets shouldUseAmount to it. A zero price shows the free
     * label and leaves the upgrade row as it was. Otherwise the row shows the next grade, using
     * the free label for 0.0 and the currency symbol plus the price to two decimals for anything
     * else.
     */
    private void showMemIcon(double currMemPrice, boolean isShowCurrectMem, String currMenName, DecimalFormat myformat, boolean isShowMemUpdate, String nextMemName, double nextMemPrice) {
        price_layout.setVisibility(View.VISIBLE);
        price.setText(getString(R.string.memberprice));
        shouldUseAmount=currMemPrice;

        if(isShowCurrectMem){
            mem_tv.setVisibility(View.VISIBLE);

        }else{
            mem_tv.setVisibility(View.GONE);
        }

        // The grade name is set even when mem_tv is hidden.
        mem_tv.setText(currMenName);

        if(currMemPrice==0.0){
            price_img.setVisibility(View.GONE);
            priceTv.setText(R.string.free);
            priceTv.setTextColor(priceTv.getResources().getColor(R.color.pricefree));
        }else{
            priceTv.setText(myformat.format(currMemPrice));
            if(isShowMemUpdate){
                horizontal_line_iv.setVisibility(View.VISIBLE);
                mem_update_layout.setVisibility(View.VISIBLE);
                memInfoTv.setText(nextMemName);

                if(nextMemPrice==0.0){
                    men_price.setText(R.string.free);
                }else{
                    men_price.setText(ConvertType.getCurrencySimple() + myformat.format(nextMemPrice));
                }

            }else{
                horizontal_line_iv.setVisibility(View.GONE);
                mem_update_layout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows the course price, or the first usable grade's price when isOk is true, with an
     * optional upgrade row. This method can make the row visible but never hides it.
     */
    private void showMemberPrice( DecimalFormat myformat, boolean isOk,  boolean isShowMemUpdate, String nextMemName,  double nextMemPrice) {
        price_layout.setVisibility(View.VISIBLE);
        // The label is the price string when an original price exists and the oriprice string
        // otherwise.
        if(courseDetailBean.getOriPrice()!=0){
            price.setText(getString(R.string.price));
        }else{
            price.setText(getString(R.string.oriprice));
        }

        Double memBuyPrice=memSelectUpBean.getList().size()==0?0.0:memSelectUpBean.getList().get(0).getMemBuyPrice();
        priceTv.setText(myformat.format(isOk?memBuyPrice:courseDetailBean.getPrice()));

        mem_tv.setVisibility(View.GONE);
        if(isShowMemUpdate){
            horizontal_line_iv.setVisibility(View.VISIBLE);
            mem_update_layout.setVisibility(View.VISIBLE);
            memInfoTv.setText(nextMemName);

            if(nextMemPrice==0.0){
                men_price.setText(R.string.free);
            }else{
                men_price.setText(ConvertType.getCurrencySimple() + myformat.format(nextMemPrice));
            }

        }
    }

    /**
     * Shows shouldUseAmount to two decimals, for example 9.5 as 9.50. When the amount is 0 or
     * less, the price block is left as onLiveLiveRes set it.
     */
    private void showCheapPrice(DecimalFormat myformat) {
        if(shouldUseAmount>0){
            price_layout.setVisibility(View.VISIBLE);

            if(courseDetailBean.getOriPrice()!=0){
                price.setText(getString(R.string.price));
            }else{
                price.setText(getString(R.string.oriprice));
            }
            priceTv.setText(myformat.format(shouldUseAmount));
            mem_tv.setVisibility(View.GONE);
        }
    }

    @Override
    public void onContact(SuccessMobileResp resp) {
        // ACTION_DIAL only fills the dialer with the number; the user still has to place the call.
        if(!TextUtils.isEmpty(resp.getResult().getMobile())){
            Intent intent = new Intent();
            // An empty number shows a toast instead.
            intent.setAction(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + resp.getResult().getMobile()));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }else{
            CommonToast.showToast(getString(R.string.no_customer));
        }
    }

    @Override
    public void onCancelCollect(SuccessResp resp) {
        // Each collect response updates both pairs of collect views, which also sets isCollect for
        // the next tap.
        CommonToast.showCenterToast(getString(R.string.cannelcollect),500);
        cancelCollect();
    }

    @Override
    public void onCollectCourse(SuccessResp resp) {
        CommonToast.showCenterToast(getString(R.string.collected));
        collectView();
    }

    @Override
    public void onIsCollect(CollectionResp resp) {
        // Only an exists value of 1 changes anything; other values leave the views and isCollect
        // as they are.
        if(resp.getResult().getExists()==1){
            collectView();
        }
    }

    /**
     * The collect state is shown in two sets of views, the collect_ views and the collectReplace
     * views, and both helpers update them together with isCollect.
     */
    private void collectView() {
        collect_img.setBackgroundResource(R.mipmap.icon_favorited);
        collectReplaceIv.setBackgroundResource(R.mipmap.icon_favorited);
        collect_tv.setText(getString(R.string.collected));
        collectReplaceTv.setText(getString(R.string.collected));
        collectReplaceTv.setTextColor(getResources().getColor(R.color.blue_little));
        collect_tv.setTextColor(getResources().getColor(R.color.blue_little));
        isCollect=true;
    }

    /**
     * Reverses collectView: it restores the unfavorite icon, the collect label and the gray text.
     */
    private void cancelCollect() {
        collect_img.setBackgroundResource(R.mipmap.icon_un_favorite);
        collect_tv.setText(getString(R.string.collect));

        collectReplaceIv.setBackgroundResource(R.mipmap.icon_un_favorite);
        collectReplaceTv.setText(getString(R.string.collect));
        collectReplaceTv.setTextColor(getResources().getColor(R.color.gray_title));
        collect_tv.setTextColor(getResources().getColor(R.color.gray_title));
        isCollect=false;
    }

}
