/*
 * Shows one course bundle: its cover, title, a donate button that depends on price, update time,
 * course count, trainer card, and two tabs for the introduction and the course list. setupViews
 * works out the bundle id from the launching intent, builds the tabs, wires the click handlers and
 * then calls getNetData, which shows a loader and sends visit, collected-state and detail requests
 * through the presenter. Replies arrive through the BundleDetailView callbacks. onBundleDetail
 * fills the header, hands data to both tab fragments and hides the loader. isCollect is changed
 * only by collectView and cancelCollect, and the collect button reads it to choose which request
 * to send.
 */
package com.selrolor.ui.activity.couse_detail;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.selrolor.ui.view.DonateDeductionView;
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

/**
 * 课程包详情页
 */
public class JumpBundleDetailActivity extends BaseActivity<BundleDetailPresenter> implements BundleDetailView {

    @Bind(R.id.donate_tv)
    TextView donateTv;
    @Bind(R.id.course_tab)
    CustomTablayout courseTab;
    @Bind(R.id.view_pager)
    ContentViewPager viewPager;
    @Bind(R.id.sharereplce_layout)
    LinearLayout shareReplaceLl;
    @Bind(R.id.bundle_detail_image)
    ImageView bundleIv;
    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.collectreplce_tv)
    TextView collectReplaceTv;
    @Bind(R.id.collectreplce_layout)
    LinearLayout collectReplaceLl;
    @Bind(R.id.collectreplce_img)
    ImageView collectReplaceIv;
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
    @Bind(R.id.connectreplce_layout)
    LinearLayout connectReplace;//联系客服

    /**
     * Set once in setupViews and passed as text to every presenter call, to the share dialog and
     * to the course fragment.
     */
    private String bundleId;

    /**
     * Position 0 holds the intro fragment and position 1 the course fragment; onBundleDetail casts
     * by these indexes.
     */
    private List<BaseFragment> fragmentList = new ArrayList<>();

    /**
     * Null until the first detail response arrives; the donate handler checks it before use.
     */
    private CourseDetailBean courseDetailBean;

    /**
     * Built only when a detail response has no trainer, from the current user's media info, and
     * reused on later responses.
     */
    private TrainerBean trainerBean;

    private DonateDeductionView donateDeductionView;//打赏和抵用券

    private boolean isCollect=false;//是否收藏


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jumpbundle_detail);
        // The bottom offset is one and a half times the base height, truncated to an int: a
        // defaultHeight of 101 gives 151.
        int toHeight = (int) (defaultHeight * 1.5);
        setToBottomHeight(toHeight);
    }

    @Override
    protected BundleDetailPresenter createPresenter() {
        return new BundleDetailPresenter(this);
    }

    @Override
    protected void setupViews() {
        // When present, the DATA extra is a JSON object whose id field is the bundle id.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            bundleId = extras.getString(TypeId.DATA.getContent());
        }
        // A missing extras bundle and a missing DATA string both land in the else branch, which
        // reads a plain bundleId extra instead.
        if (!TextUtils.isEmpty(bundleId)) {
            Gson gson = new Gson();
            TrainerIdBean trainerBean = gson.fromJson(bundleId, TrainerIdBean.class);
            // Appending an empty string turns the parsed id into text; for example, an id of 42
            // becomes "42".
            bundleId = trainerBean.getId() + "";
        }else{
            bundleId = getIntent().getStringExtra("bundleId");
        }

        // The tabs must exist before getNetData runs, because the detail callback writes into both
        // fragments.
        setCourseTabLayoutView(bundleId);

        shareReplaceLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowShareDialog showShareDialog = new ShowShareDialog();
                //此处跳转的位置是课程包分享
                showShareDialog.show(getSupportFragmentManager(), JumpBundleDetailActivity.this, bundleId, ShareType.BUNDLE);
            }
        });
        donateTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before the detail has loaded there is no id, image or price to donate against,
                // so a tap retries the fetch instead.
                if (courseDetailBean == null) {
                    getNetData();
                    return;
                }
                // The donate and deduction panel is created on the first tap that has detail data,
                // and then reused.
                if (donateDeductionView == null) {
                    initDonDeductionView();
                }
                donateDeductionView.showChooseView(courseDetailBean.getId(), SingleCourseType.SPECAILCLUMN.getTypeValue() + "", courseDetailBean.getImg(), courseDetailBean.getPrice());
            }
        });
        collectReplaceLl.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // isCollect follows the last server reply, not the tap, so taps made before a
                // reply arrives send the same request again.
                if(isCollect){
                    mPresenter.postRemoveCollections( CollectionType.BUNDLE.getContent(),bundleId);
                }else {
                    mPresenter.postCollectBundle(bundleId);
                }
            }
        });
        connectReplace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.CsContact();
            }
        });
        getNetData();
    }

    @Override
    public void onNetRefresh(boolean isBtnClick) {
        getNetData();
    }

    /**
     * 打赏和抵扣栏初始化 .
     */
    private void initDonDeductionView() {
        donateDeductionView = new DonateDeductionView(this, getWindow());
    }

    private void setCourseTabLayoutView(String bundleId) {
        // The titles come from a string array resource and are paired with the fragments by
        // position.
        String[] mTitles = getResources().getStringArray(R.array.course_detail_tab);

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
        // Without an index extra, the pager opens on position 1, the course list tab.
        int index = getIntent().getIntExtra("index", 1);
        courseTab.setViewPager(viewPager, index);
    }

    @Override
    public void onBundleDetail(BundleDetailResp resp) {
        courseDetailBean = resp.getResult();
        // The donate button is hidden unless the price is above 0.
        donateTv.setVisibility(courseDetailBean.getPrice() > 0 ? View.VISIBLE : View.GONE);

        // Reformats the creation time from the server's ISO-style pattern into yyyy-MM-dd HH:mm
        // text.
        String data = DateUtil.formateGrenLocalData(courseDetailBean.getCreatedAt(), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "yyyy-MM-dd HH:mm");//获取本地的创建时间
        updateNumTv.setText(data);

        String img = resp.getResult().getImg();
        // An empty image path falls back to the bundled default bundle picture.
        Glide.with(this)
                .load(TextUtils.isEmpty(img)?R.mipmap.defualt_bundle:img)
                .into(bundleIv);
        titleTv.setText(courseDetailBean.getTitle());
        setTitle(courseDetailBean.getTitle());
        // This is captured before the fallback below, so when the response has no trainer the
        // reference stays null and tapping the avatar does nothing.
        final TrainerBean trainerResBean = resp.getResult().getTrainer();
        avatarCiv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A trainer id of 0 is treated the same as no trainer.
                if (trainerResBean != null && trainerResBean.getId() != 0) {
                    Intent it = new Intent(JumpBundleDetailActivity.this, TeacherStateActivity.class);
                    it.putExtra(TypeId.Id.getContent(), trainerResBean.getId() + "");
                    startActivity(it);
                }
            }
        });
        // Joins coursesNum and totalCoursesNum with a slash inside the updatenum template; for
        // example, 3 and 10 give "3/10".
        orderNumTv.setText(String.format(getString(R.string.updatenum),
                courseDetailBean.getCoursesNum() + "/" + courseDetailBean.getTotalCoursesNum()));
        // Without a trainer in the response, one is built from the current user's media info so
        // the card below still has an avatar, name and title. A missing name or validThru date
        // becomes empty text.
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

        // The avatar is center-cropped and then rounded by GlideRoundTransform, which is given 4.
        RequestOptions myOptions = new RequestOptions()
                .centerCrop()
                .transform(new GlideRoundTransform(this, 4));
        // getTrainer is non-null from here on, because the branch above sets one when it was
        // missing.
        String avatar = resp.getResult().getTrainer().getAvatar();
        Glide.with(this)
                .load(TextUtils.isEmpty(avatar)?R.mipmap.defualt_retangle_avater:avatar)
                .apply(myOptions)
                .into(avatarCiv);
        trainerNameTv.setText(resp.getResult().getTrainer().getName());
        // The buy count goes through formatNumUnit before the learners suffix and a trailing space
        // are appended.
        trainerIntroTv.setText(DateUtil.formatNumUnit(courseDetailBean.getBuyNum(),this) + getString(R.string.peoplelearn) + " ");
        ((BundleIntroFragment) fragmentList.get(0)).setIntroDetail(resp.getResult().getDetail());

        resp.getResult();
        // Ends the loader shown by getNetData; in this class no other callback hides it.
        dismissLoading();

    }


    @Override
    public void onBundleCourses(BundleCoursesResp resp) {
    }

    private void getNetData() {
        // The three requests are sent back to back; only the detail reply ends the loading state.
        showLoading();
        mPresenter.postBundleVisit(CollectionType.BUNDLE.getContent(), bundleId);
        mPresenter.postBundleIsCollect(CollectionType.BUNDLE.getContent(), bundleId);
        mPresenter.postBundleDetail(bundleId);
    }

    @Override
    public void onCollect(SuccessResp resp) {
        // The collected look is applied only after the server confirms.
        CommonToast.showCenterToast(getString(R.string.collected));
        collectView();
    }

    /**
     * An exists value of 1 switches to the collected look; any other value leaves the view and
     * isCollect unchanged.
     */
    @Override
    public void onIsCollect(CollectionResp resp) {
        //收藏
        if (resp.getResult().getExists()==1){
            collectView();
        }
    }

    @Override
    public void onVisit(SuccessResp resp) {

    }

    @Override
    public void onCancelCollect(SuccessResp resp) {

        // Shows a toast with a duration argument of 500, then resets the icon, label and flag.
        CommonToast.showCenterToast(getString(R.string.cannelcollect),500);
        cancelCollect();
    }

    @Override
    public void onContact(final SuccessMobileResp resp) {
        // Without a mobile number no dialog is shown, only a toast.
        if (!TextUtils.isEmpty(resp.getResult().getMobile())) {
            new CustomerDialog(this, R.style.dialog, getString(R.string.customer_name), resp.getResult().getMobile(), new CustomerDialog.OnCallListener() {
                @Override
                public void onCall(Dialog dialog) {
                    Intent intent = new Intent();
                    // ACTION_DIAL opens the dialer with the number filled in; it does not place
                    // the call itself.
                    intent.setAction(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:" + resp.getResult().getMobile());
                    intent.setData(data);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            }).setTitle().show();
        } else {
            CommonToast.showToast(getString(R.string.no_customer));
        }
    }

    /**
     * The icon, label, color and isCollect change together, so the button's look and the request
     * the next tap sends stay in step.
     */
    private void collectView(){
        collectReplaceIv.setBackgroundResource(R.mipmap.icon_favorited);
        collectReplaceTv.setText(getString(R.string.collected));
        collectReplaceTv.setTextColor(getResources().getColor(R.color.blue_little));
        isCollect=true;

    }private void cancelCollect(){
        // Reverse of collectView; it runs after a cancel is confirmed.
        collectReplaceIv.setBackgroundResource(R.mipmap.icon_un_favorite);
        collectReplaceTv.setText(getString(R.string.collect));
        collectReplaceTv.setTextColor(getResources().getColor(R.color.gray_title));
        isCollect=false;

    }
}
