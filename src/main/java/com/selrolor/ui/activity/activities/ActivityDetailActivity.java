/*
 * Shows one activity in two tabs, details and terms, and lets the user collect it, share it or
 * sign up for a term. The activity id comes from the launching Intent and goes to both tab
 * fragments and to the presenter, whose results come back through the AcDetailView callbacks.
 * Collection state lives in isCollect and changes only through toggleCollectView, so the flag,
 * icon and label move together. The join button does nothing until the term list fragment reports
 * whether applying is possible.
 */
package com.selrolor.ui.activity.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.selrolor.R;
import com.selrolor.presenter.activity.AcDetailPresenter;
import com.selrolor.presenter.activity.AcDetailView;
import com.selrolor.resp.ActivityDetailResp;
import com.selrolor.resp.ActivityTermsResp;
import com.selrolor.resp.CollectionResp;
import com.selrolor.resp.SuccessResp;
import com.selrolor.share.ShowShareDialog;
import com.selrolor.type.CollectionType;
import com.selrolor.type.ShareType;
import com.selrolor.ui.base.BaseActivity;
import com.selrolor.ui.fragment.activity.ActivityDetailFragment;
import com.selrolor.ui.fragment.activity.ActivityTermListFragment;
import com.selrolor.utils.CommonToast;
import com.selrolor.widget.base.BaseFragmentPagerAdapter;
import com.selrolor.widget.base.CustomTablayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 活动详情
 */
public class ActivityDetailActivity extends BaseActivity<AcDetailPresenter> implements AcDetailView{
    @Bind(R.id.ctl)
    CustomTablayout customTablayout;
    @Bind(R.id.view_pager)
    ViewPager viewPager;
    @Bind(R.id.collect_layout)
    RelativeLayout collect_layout;
    @Bind(R.id.collect_tv)
    TextView collect_tv;
    @Bind(R.id.collect_img)
    ImageView collect_img;
    @Bind(R.id.go_to_buy)
    Button joinBtn;
    @Bind(R.id.share_layout)
    RelativeLayout shareRl;
    // 活动id
    public static final String ACTIVITY_ID = "activity_id";
    /**
     * Set from the Intent in initCustomerView; it is null if the extra is absent, and it is passed
     * on unchanged to the fragments, the presenter and the share dialog.
     */
    private String activityId;
    private String[] mTitles;
    // 是否收藏
    private boolean isCollect = false;
    private BaseFragmentPagerAdapter baseFragmentPagerAdapter;
    /**
     * Tab pages in tab order: index 0 is the detail fragment and index 1 the term list, which
     * iniEvent and applyFlow cast by that index.
     */
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activity_detail);
    }

    @Override
    protected void setupViews() {
        setTitle(getString(R.string.activity_detail));
        // Order matters: initCustomerView reads activityId and fills fragments, and getNetData and
        // iniEvent rely on both. Swapping them would send a null id or index into an empty list.
        initCustomerView();
        getNetData();
        iniEvent();
    }

    @Override
    public void onNetRefresh(boolean isBtnClick) {
        getNetData();
    }

    private void iniEvent(){
        // 收藏/取消收藏
        collect_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isCollect){
                    // A tap acts on the current flag: when collected it sends a removal, otherwise
                    // a collect request. The view changes only when the presenter's callback
                    // arrives.
                    mPresenter.postRemoveCollections(CollectionType.ACTIVITY.getContent(), activityId);
                }else {
                    mPresenter.postCollectCourse(activityId);
                }
            }
        });
        // 判断报名
        ((ActivityTermListFragment)fragments.get(1)).setListener(new ActivityTermListFragment.IOnGetList() {
            @Override
            public void OnCanApply(boolean isApply) {
                // When applying is not possible, the button turns gray and a tap only moves to the
                // terms tab.
                if (isApply){
                    applyFlow();
                }else {
                    joinBtn.setBackgroundResource(R.color.text_gray_color);
                    joinBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            viewPager.setCurrentItem(1);
                        }
                    });
                }
            }
        });
        // 分享
        shareRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShowShareDialog showShareDialog = new ShowShareDialog();
                showShareDialog.show(getSupportFragmentManager(),ActivityDetailActivity.this, activityId, ShareType.ACTIVITY);
            }
        });

    }

    private void applyFlow(){
        joinBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The term list decides whether sign-up can go ahead. If so, its term id goes
                // along as the term_id extra; otherwise the user is sent to the terms tab.
                if (((ActivityTermListFragment)fragments.get(1)).getDataList()){
                    Intent it = new Intent(ActivityDetailActivity.this, ActivitySignActivity.class);
                    it.putExtra(ACTIVITY_ID, activityId);
                    it.putExtra("term_id", ((ActivityTermListFragment)fragments.get(1)).getTermId());
                    startActivity(it);
                }else{
                    viewPager.setCurrentItem(1);
                }
            }
        });
    }

    @Override
    protected AcDetailPresenter createPresenter() {
        return new AcDetailPresenter(this);
    }

    @Override
    public void onActivityDetail(ActivityDetailResp resp) {

    }

    @Override
    public void onActivityTermList(ActivityTermsResp resp) {

    }
    private void getNetData(){
        // Fetches the collection state and records a visit; this also runs on every network
        // refresh.
        mPresenter.postCourseIsCollect(CollectionType.ACTIVITY.getContent(), activityId);
        mPresenter.postCourseVisit(CollectionType.ACTIVITY.getContent(), activityId);
    }
    /**
     * 是否收藏
     * @param resp
     */
    @Override
    public void onIsCollect(CollectionResp resp) {
        // exists == 1 means collected; the view is changed only when it differs from that.
        if ((resp.getResult().getExists() == 1) != isCollect){
            // For example, exists 1 with isCollect false flips the view to collected, while exists
            // 0 with isCollect false leaves it as is.
            toggleCollectView();
        }
    }
    /**
     * 收藏课程
     * @param resp
     */
    @Override
    public void onCollectCourse(SuccessResp resp) {
        // The guard stops a second success response from flipping an already collected view back.
        if (!isCollect){
            toggleCollectView();
        }
    }

    @Override
    public void onVisit(SuccessResp resp) {

    }

    /**
     * 修改收藏状态UI
     */
    private void toggleCollectView(){
        // The flag flips first so the icon and label below both read the new state.
        isCollect = !isCollect;
        collect_img.setBackgroundResource(isCollect? R.mipmap.icon_favorited:R.mipmap.icon_un_favorite);
        collect_tv.setText(getString(isCollect? R.string.collected:R.string.collect));
    }

    @Override
    public void onCannelCollect(SuccessResp resp) {
        if (isCollect){
            toggleCollectView();
        }
        // The toast appears after every cancel response, even when the view was already
        // uncollected.
        CommonToast.showCenterToast(getString(R.string.cannelcollect), 500);
    }

    private void initCustomerView(){
        // Tab titles come from this array by position, alongside fragments.get(position), so its
        // order pairs with the fragment order below.
        mTitles = getResources().getStringArray(R.array.activity_tab_titls);
        activityId = getIntent().getStringExtra(ACTIVITY_ID);
        fragments.add(ActivityDetailFragment.newInstance(activityId));
        fragments.add(ActivityTermListFragment.newInstance(activityId));
        baseFragmentPagerAdapter = new BaseFragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            protected Fragment getItemFragment(int position) {
                return fragments.get(position);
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
        customTablayout.setTitles(baseFragmentPagerAdapter.getTitles());
        // Links the tab bar to the pager, starting on the first tab, the details page.
        customTablayout.setViewPager(viewPager,0);

    }
}
