/*
 * Shows the detail page of one bundle. It reads the bundle id from the launch intent, builds an
 * intro tab and a course-list tab, and asks the presenter for visit logging, collect status and
 * the detail itself. Responses come back through the BundleDetailView callbacks, which fill the
 * header, the trainer block and both fragments, and switch between the buy bar and the paid bar.
 * Share, collect, donate, buy and contact clicks go through the presenter or overlay views, and
 * the collect flag flips only in the response callbacks. setupViews must build the fragment list
 * before any detail response arrives, because onBundleDetail reads its entries by position.
 */
package com.selrolor.ui.activity.couse_detail;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.selrolor.R;
import com.selrolor.presenter.bundle.BundleDetailPresenter;
import com.selrolor.presenter.bundle.BundleDetailView;
import com.selrolor.resp.BundleCoursesResp;
import com.selrolor.resp.BundleDetailResp;
import com.selrolor.resp.CollectionResp;
import com.selrolor.resp.SuccessMobileResp;
import com.selrolor.resp.SuccessResp;
import com.selrolor.resp.bean.ui.CourseDetailBean;
import com.selrolor.resp.bean.ui.TrainerBean;
import com.selrolor.resp.bean.ui.TrainerIdBean;
import com.selrolor.share.ShowShareDialog;
import com.selrolor.type.CollectionType;
import com.selrolor.type.ShareType;
import com.selrolor.type.SingleCourseType;
import com.selrolor.type.TypeId;
import com.selrolor.ui.activity.trainer_hall.TeacherStateActivity;
import com.selrolor.ui.base.BaseActivity;
import com.selrolor.ui.base.BaseFragment;
import com.selrolor.ui.fragment.bundle.BundleCourseFragment;
import com.selrolor.ui.fragment.bundle.BundleIntroFragment;
import com.selrolor.ui.view.DeductionView;
import com.selrolor.ui.view.DonateDeductionView;
import com.selrolor.ui.view.MemPriceView;
import com.selrolor.utils.CommonToast;
import com.selrolor.utils.DateUtil;
import com.selrolor.utils.GlideRoundTransform;
import com.selrolor.utils.UserInforUtils;
import com.selrolor.widget.ContentViewPager;
import com.selrolor.widget.base.BaseFragmentPagerAdapter;
import com.selrolor.widget.base.CustomTablayout;
import com.selrolor.widget.dialog.CustomerDialog;

import java.util.ArrayList;
import java.util.List;

public class BundleDetailActivity extends BaseActivity<BundleDetailPresenter> implements BundleDetailView {

    @Bind(R.id.course_tab)
    CustomTablayout courseTab;
    @Bind(R.id.view_pager)
    ContentViewPager viewPager;
    @Bind(R.id.share_layout)
    RelativeLayout share_tv;
    @Bind(R.id.sharereplce_layout)
    LinearLayout shareReplaceLl;
    @Bind(R.id.bundle_detail_image)
    ImageView bundleIv;
    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.collect_tv)
    TextView collectReplaceTv;
    @Bind(R.id.collectreplce_tv)
    TextView collect_tv;
    @Bind(R.id.collect_layout)
    RelativeLayout collect_layout;
    @Bind(R.id.collectreplce_layout)
    LinearLayout collectReplaceLl;
    @Bind(R.id.collectreplce_img)
    ImageView collectReplaceIv;
    @Bind(R.id.collect_img)
    ImageView collect_img;
    @Bind(R.id.price_tv)
    TextView priceTv;
    @Bind(R.id.order_num_tv)
    TextView orderNumTv;
    @Bind(R.id.update_num_tv)
    TextView updateNumTv;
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
    @Bind(R.id.bottom_replce)
    LinearLayout bottomReplace;
    @Bind(R.id.boundle_layout)
    LinearLayout bundleLl;
    @Bind(R.id.under_boundle)
    ImageView underBundleIv;
    @Bind(R.id.connectreplce_layout)
    LinearLayout connectReplace;

    /**
     * Bundle id as a decimal string, parsed from the intent extra in setupViews. It keys every
     * presenter request, share and jump, and it stays null when no extra was given.
     */
    private String bundleId;
    private DeductionView deductionView;//购买训练营浮层
    /**
     * Last detail result. It is null until onBundleDetail runs, and until then the donate and buy
     * clicks refetch instead of acting.
     */
    private CourseDetailBean courseDetailBean;
    /**
     * Fallback trainer built from the user's media info when the response has none. It is created
     * once and reused across refreshes.
     */
    private TrainerBean trainerBean;
    private DonateDeductionView donateDeductionView;//赠送浮层
    /**
     * Position 0 holds BundleIntroFragment and position 1 holds BundleCourseFragment.
     * onBundleDetail casts by these indexes, so the order must not change.
     */
    private List<BaseFragment> fragmentList = new ArrayList<>();
    /**
     * True once the server reports or confirms a collect. Only collectView and cancelCollect
     * change it, so after a click it keeps its old value until the response arrives.
     */
    private boolean isCollect = false;
    private MemPriceView memPriceView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bundle_detail);
        // Passes 1.5 times the base class's defaultHeight, truncated to int; for example, 100
        // becomes 150.
        setToBottomHeight((int) (defaultHeight * 1.5));
    }

    @Override
    protected BundleDetailPresenter createPresenter() {
        return new BundleDetailPresenter(this);
    }

    /**
     * The order matters here. The overlays and the price view exist before any response, and the
     * tabs are built before getNetData so that onBundleDetail can cast the fragmentList entries.
     */
    @Override
    protected void setupViews() {
        initDeductionView();
        initMemPriceView();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            bundleId = bundle.getString(TypeId.DATA.getContent());
        }
        // The extra is JSON text that Gson maps to TrainerIdBean, and only its id is kept, as a
        // decimal string; an id of 12 becomes "12". Without the extra this step is skipped and
        // bundleId stays null. Malformed JSON makes fromJson throw.
        if (!TextUtils.isEmpty(bundleId)) {
            Gson gson = new Gson();
            TrainerIdBean trainerIdBean = gson.fromJson(bundleId, TrainerIdBean.class);
            bundleId = "" + trainerIdBean.getId();
        }
        // The tabs are built even when bundleId is null, and the course fragment receives that
        // same value.
        setCourseTabLayoutView(bundleId);
        getNetData();
        initEvent();
    }

    @Override
    public void onNetRefresh(boolean isBtnClick) {
        // A refresh repeats all three requests, not only the detail request.
        getNetData();
    }

    private void initEvent() {
        // The share button and its replacement in the paid bar open the same dialog for this
        // bundle.
        share_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowShareDialog showShareDialog = new ShowShareDialog();
                showShareDialog.show(getSupportFragmentManager(), BundleDetailActivity.this, bundleId, ShareType.BUNDLE);
            }
        });
        shareReplaceLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowShareDialog showShareDialog = new ShowShareDialog();
                showShareDialog.show(getSupportFragmentManager(), BundleDetailActivity.this, bundleId, ShareType.BUNDLE);
            }
        });
        donateTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before the detail arrives there is no id, image or price to donate, so a tap
                // only refetches. The donate overlay is created on first use and then reused.
                if (courseDetailBean != null) {
                    if (donateDeductionView == null) {
                        initDonateDeduView();
                    }
                    // The type is sent as the string form of SPECAILCLUMN's value, the same type
                    // that buyBundleFlow sends.
                    donateDeductionView.showChooseView(courseDetailBean.getId(), "" + SingleCourseType.SPECAILCLUMN.getTypeValue(), courseDetailBean.getImg(), courseDetailBean.getPrice());
                } else {
                    getNetData();
                }
            }
        });
        gotoBuyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (courseDetailBean != null) {
                    // A paid value of 1 means the bundle is already bought. The tap then opens
                    // JumpBundleDetailActivity without an index extra and keeps this page open.
                    // Any other value starts the purchase flow.
                    if (courseDetailBean.getPaid() != 1) {
                        buyBundleFlow();
                    } else {
                        Intent intent = new Intent(BundleDetailActivity.this, JumpBundleDetailActivity.class);
                        intent.putExtra("bundleId", bundleId);
                        startActivity(intent);
                    }
                } else {
                    getNetData();
                }
            }
        });
        collect_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Chooses remove or add from the flag. Because the flag changes only in onCollect
                // or onCancelCollect, two taps before a response send the same request twice.
                if (isCollect) {
                    mPresenter.postRemoveCollections(CollectionType.BUNDLE.getContent(), bundleId);
                } else {
                    mPresenter.postCollectBundle(bundleId);
                }
            }
        });
        collectReplaceLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isCollect) {
                    mPresenter.postRemoveCollections(CollectionType.BUNDLE.getContent(), bundleId);
                } else {
                    mPresenter.postCollectBundle(bundleId);
                }
            }
        });
        connectReplace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks the presenter for the service number, and the result arrives in onContact.
                mPresenter.CsContact();
            }
        });
    }

    private void initMemPriceView() {
        memPriceView = new MemPriceView(getWindow(), BundleDetailActivity.this);
    }

    /**
     * 购买训练营
     */
    private void buyBundleFlow() {
        if (deductionView == null) {
            initDeductionView();
        }
        deductionView.showPreFlowView(courseDetailBean.getId(), "" + SingleCourseType.SPECAILCLUMN.getTypeValue(), "");
        // The success listener is set again on each tap, after the overlay is shown. A completed
        // purchase leads to jumpFreeBundle, which closes this page.
        deductionView.setIOnSuccess(new DeductionView.IOnBuySuccessListener() {
            @Override
            public void IOnSuccess() {
                jumpFreeBundle();
            }
        });
    }


    private void initDonateDeduView() {
        donateDeductionView = new DonateDeductionView(BundleDetailActivity.this, getWindow());
    }

    private void initDeductionView() {
        deductionView = new DeductionView(BundleDetailActivity.this, getWindow());
    }

    private void setCourseTabLayoutView(final String bundleId) {
        // The titles come from the course_detail_tab array and are paired by position with
        // fragmentList.
        final String[] mTitles = getResources().getStringArray(R.array.course_detail_tab);
        fragmentList.add(BundleIntroFragment.newInstance(0));
        fragmentList.add(BundleCourseFragment.newInstance(bundleId));
        BaseFragmentPagerAdapter baseFragmentPagerAdapter = new BaseFragmentPagerAdapter(getSupportFragmentManager()) {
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
        // The optional index extra picks the starting tab, where 0 is the intro tab. For a paid
        // bundle, onBundleDetail moves to tab 1 anyway.
        int index = getIntent().getIntExtra("index", 0);
        courseTab.setViewPager(viewPager, index);
    }


    /**
     * Ignored here, because the course tab gets its data through setBundleCourse in
     * onBundleDetail.
     */
    @Override
    public void onBundleCourses(BundleCoursesResp resp) {
    }

    /**
     * 跳转至我的训练营
     */
    private void jumpFreeBundle() {
        // Opens the bought view on its second tab and finishes this page, so Back does not return
        // to the unpaid detail.
        Intent intent = new Intent(BundleDetailActivity.this, JumpBundleDetailActivity.class);
        intent.putExtra("bundleId", bundleId);
        intent.putExtra("index", 1);
        startActivity(intent);
        finish();
    }

    /**
     * 获取训练营详情等数据
     */
    private void getNetData() {
        // The loading indicator is dismissed only at the end of onBundleDetail. The visit and
        // collect-status replies do not touch it.
        showLoading();
        mPresenter.postBundleVisit(CollectionType.BUNDLE.getContent(), bundleId);
        mPresenter.postBundleIsCollect(CollectionType.BUNDLE.getContent(), bundleId);
        mPresenter.postBundleDetail(bundleId);
    }

    @Override
    public void onBundleDetail(BundleDetailResp resp) {
        courseDetailBean = resp.getResult();
        // Reformats createdAt from the ISO pattern with a literal Z into "yyyy-MM-dd HH:mm", which
        // drops the seconds and milliseconds.
        String date = DateUtil.formateGrenLocalData(courseDetailBean.getCreatedAt(), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "yyyy-MM-dd HH:mm");
        updateNumTv.setText(date);
        // A paid bundle moves to the course tab, hides the purchase banner and shows the paid bar.
        // The else branch only relabels the buy button, so nothing reverts the paid layout if a
        // later response reports the bundle as unpaid.
        if (courseDetailBean.getPaid() == 1) {//已购买
            viewPager.setCurrentItem(1);
            bundleLl.setVisibility(View.GONE);
            underBundleIv.setVisibility(View.GONE);
            bottomReplace.setVisibility(View.VISIBLE);//显示变换后的bar
        } else {
            gotoBuyBtn.setText(R.string.buyrightnw);
        }
        // The donate control shows only when the price is above 0.
        donateTv.setVisibility(courseDetailBean.getPrice() > 0 ? View.VISIBLE : View.GONE);
        String img = resp.getResult().getImg();
        Glide.with(this).load(TextUtils.isEmpty(img) ? R.mipmap.defualt_bundle : img).into(bundleIv);
        setTitle(courseDetailBean.getTitle());
        titleTv.setText(courseDetailBean.getTitle());
        // Fills the updatenum format with progress; for example, coursesNum 3 and totalCoursesNum
        // 10 give "3/10".
        orderNumTv.setText(String.format(getString(R.string.updatenum), courseDetailBean.getCoursesNum() + "/" + courseDetailBean.getTotalCoursesNum()));
        // Captured before the fallback below, so when the response has no trainer, an avatar tap
        // does nothing. A trainer whose id is 0 is ignored as well.
        final TrainerBean trainerResBean = resp.getResult().getTrainer();
        avatarCiv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (trainerResBean != null) {
                    if (trainerResBean.getId() != 0) {
                        Intent it = new Intent(BundleDetailActivity.this, TeacherStateActivity.class);
                        it.putExtra(TypeId.Id.getContent(), "" + trainerResBean.getId());
                        startActivity(it);
                    }
                }
            }
        });
        // Without a trainer, the header uses the user's media info: the avatar, the name, and
        // validThru formatted as the title, with empty strings for missing values. The response is
        // patched so that the reads below always find a trainer.
        if (resp.getResult().getTrainer() == null) {
            if (trainerBean == null) {
                trainerBean = new TrainerBean();
            }
            trainerBean.setAvatar(UserInforUtils.getMediaDataInfo().getImg());
            String name = UserInforUtils.getMediaDataInfo().getName();
            trainerBean.setName(TextUtils.isEmpty(name) ? "" : name);
            String creatTime = UserInforUtils.getMediaDataInfo().getValidThru();
            trainerBean.setTitle(TextUtils.isEmpty(creatTime) ? "" : DateUtil.formateGrenLocalData(creatTime, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "yyyy-MM-dd HH:mm"));
            resp.getResult().setTrainer(trainerBean);
        }
        ((BundleCourseFragment) fragmentList.get(1)).setBundleCourse(courseDetailBean);
        // The avatar is center-cropped and then rounded by GlideRoundTransform with 4 as its
        // argument. An empty URL loads the default image instead.
        RequestOptions myOptions = new RequestOptions().centerCrop().transform(new GlideRoundTransform(this, 4));
        String avatar = resp.getResult().getTrainer().getAvatar();
        Glide.with(this)
                .load(TextUtils.isEmpty(avatar) ? R.mipmap.defualt_retangle_avater : avatar)
                .apply(myOptions)
                .into(avatarCiv);
        trainerNameTv.setText(resp.getResult().getTrainer().getName());
        // The buyer count is formatted by formatNumUnit and followed by the peoplelearn text and a
        // space.
        trainerIntroTv.setText(DateUtil.formatNumUnit(courseDetailBean.getBuyNum(), BundleDetailActivity.this) + getString(R.string.peoplelearn) + " ");
        ((BundleIntroFragment) fragmentList.get(0)).setIntroDetail(resp.getResult().getDetail());

        CourseDetailBean result = resp.getResult();
        // Hides the buy bar for paid bundles, matching the bottomReplace switch above.
        bottomLl.setVisibility(result.getPaid() == 1 ? View.GONE : View.VISIBLE);
        // Loading ends only on this success path. memPriceView receives the same bean after
        // everything else is filled in.
        dismissLoading();
        memPriceView.setCourseData(courseDetailBean);
    }

    @Override
    public void onCollect(SuccessResp resp) {
        CommonToast.showCenterToast(getString(R.string.collected));
        collectView();
    }

    @Override
    public void onIsCollect(CollectionResp resp) {
        // Only an exists value of 1 marks the page as collected. Any other value leaves the
        // initial uncollected state in place.
        if (resp.getResult().getExists() == 1) {
            collectView();
        }
    }

    @Override
    public void onVisit(SuccessResp resp) {
        //无需理会
    }

    @Override
    public void onCancelCollect(SuccessResp resp) {
        CommonToast.showCenterToast(getString(R.string.cannelcollect), 500);
        cancelCollect();
    }

    @Override
    public void onContact(SuccessMobileResp resp) {
        // When no number is on record, a toast is shown instead of the dialog.
        if (!TextUtils.isEmpty(resp.getResult().getMobile())) {
            new CustomerDialog(BundleDetailActivity.this, R.style.dialog, getString(R.string.customer_name), resp.getResult().getMobile(), new CustomerDialog.OnCallListener() {
                @Override
                public void onCall(Dialog dialog) {
                    // ACTION_DIAL opens the dialer with the number filled in, so no CALL_PHONE
                    // permission is needed.
                    Intent intent = new Intent();
                    intent.setAction(android.content.Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:" + resp.getResult().getMobile()));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            }).setTitle().show();
        } else {
            CommonToast.showToast(getString(R.string.no_customer));
        }
    }

    /**
     * Sets the icon, label and color of both the top collect control and its paid-bar replacement,
     * so whichever one is visible matches isCollect.
     */
    private void collectView() {
        collect_img.setBackgroundResource(R.mipmap.icon_favorited);
        collectReplaceIv.setBackgroundResource(R.mipmap.icon_favorited);
        collect_tv.setText(getString(R.string.collected));
        collectReplaceTv.setText(getString(R.string.collected));
        collectReplaceTv.setTextColor(getResources().getColor(R.color.blue_little));
        collect_tv.setTextColor(getResources().getColor(R.color.blue_little));
        isCollect = true;
    }

    /**
     * Mirrors collectView, restoring the uncollected icon, label and gray color on both controls
     * and clearing the flag.
     */
    private void cancelCollect() {
        collect_img.setBackgroundResource(R.mipmap.icon_un_favorite);
        collect_tv.setText(getString(R.string.collect));
        collectReplaceIv.setBackgroundResource(R.mipmap.icon_un_favorite);
        collectReplaceTv.setText(getString(R.string.collect));
        collectReplaceTv.setTextColor(getResources().getColor(R.color.gray_title));
        collect_tv.setTextColor(getResources().getColor(R.color.gray_title));
        isCollect = false;
    }
}
