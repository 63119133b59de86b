/*
 * Shows a preview of a scheduled live session: a tabbed pager with an intro page and a chat page,
 * the trainer's name and avatar, the cover image and a countdown to the start time. setupViews
 * builds the tabs, then asks the presenter for the live detail. onLiveLiveRes fills the header,
 * passes the detail text to the intro fragment, stores the start time in endDate and starts
 * timeRunnable on mHandler. The runnable redraws the countdown once a second and stops
 * rescheduling itself once the start time is reached; onDestroy removes any pending run.
 */
package com.selrolor.ui.activity.live_package;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.selrolor.R;
import com.selrolor.presenter.live.LiveItemDetailPresenter;
import com.selrolor.presenter.live.LiveItemDetailView;
import com.selrolor.resp.CollectionResp;
import com.selrolor.resp.LiveLiveResp;
import com.selrolor.resp.MemInfoRes;
import com.selrolor.resp.StorePayRes;
import com.selrolor.resp.SuccessMobileResp;
import com.selrolor.resp.SuccessResp;
import com.selrolor.share.ShowShareDialog;
import com.selrolor.type.ShareType;
import com.selrolor.type.TypeId;
import com.selrolor.ui.base.BaseActivity;
import com.selrolor.ui.base.BaseFragment;
import com.selrolor.ui.fragment.bundle.BundleIntroFragment;
import com.selrolor.utils.DateUtil;
import com.selrolor.widget.CircleImageView;
import com.selrolor.widget.base.BaseFragmentPagerAdapter;
import com.selrolor.widget.base.CustomTablayout;

import java.util.ArrayList;
import java.util.List;

public class LivePreviewActivity extends BaseActivity<LiveItemDetailPresenter> implements LiveItemDetailView {

    @Bind(R.id.course_tab)
    CustomTablayout courseTab;
    @Bind(R.id.view_pager)
    ViewPager viewPager;
    /**
     * Holds the pager's fragments in tab order; index 0 must stay the BundleIntroFragment because
     * onLiveLiveRes casts it to that type.
     */
    private List<BaseFragment> fragmentList = new ArrayList<>();
    @Bind(R.id.bundle_detail_image)
    ImageView bundleIv;
    @Bind(R.id.ava_civ)
    CircleImageView avaterCiv;
    @Bind(R.id.tv_interact_name)
    TextView interact_name;
    @Bind(R.id.tv_interact_time)
    TextView interact_tv;

    @Bind(R.id.live_min)
    TextView live_min;

    @Bind(R.id.live_hour)
    TextView live_hour;
    @Bind(R.id.live_mils)
    TextView live_mils;

    @Bind(R.id.live_share_img)
    ImageView live_share_img;

    @Bind(R.id.day_unit_tv)
    TextView dayUnitTv;

    /**
     * Built as text from the int extra, so a missing extra gives "0"; it is passed to the chat
     * tab, the detail request and the share dialog.
     */
    private String liveId;
    private String startDate;
    /**
     * Start time in "yyyy-MM-dd HH:mm:ss" form, set by onLiveLiveRes; updateCountdown measures
     * from the current time up to it, so it must be set before the countdown is drawn.
     */
    private String endDate;
    private String bundleId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_prevue);

    }

    @Override
    protected void onDestroy() {
        // Drops any pending countdown tick so the runnable does not update views after the
        // activity is destroyed.
        mHandler.removeCallbacks(timeRunnable);
        super.onDestroy();
    }

    @Override
    protected LiveItemDetailPresenter createPresenter() {
        return new LiveItemDetailPresenter(this);
    }

    @Override
    protected void setupViews() {
        showMusicView(false);
        liveId = getIntent().getIntExtra("liveId", 0) + "";
        bundleId = getIntent().getStringExtra(TypeId.BUNDLEID.getContent());
        // The tabs are built before the request so fragmentList already holds the intro fragment
        // when the response arrives.
        setCousTabLayoutView(liveId);

        getNetData();
        live_share_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowShareDialog showShareDialog=new ShowShareDialog();
                showShareDialog.show(getSupportFragmentManager(),LivePreviewActivity.this,liveId, ShareType.COURSE);
            }
        });
    }

    @Override
    protected void onNetRefresh(boolean isBtnClick) {
        getNetData();
    }

    private void getNetData() {
        mPresenter.postLiveDetail(liveId, bundleId);
    }

    private void setCousTabLayoutView(String liveId) {
        // Titles come from a string array and are matched by position to the fragments added
        // below.
        String[] mTitles = getResources().getStringArray(R.array.live_pre_tab);
        fragmentList.add(BundleIntroFragment.newInstance(0));
        fragmentList.add(LiveChatFragment.getInstance(liveId, bundleId));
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
        // Tab to open first, taken from the "index" extra; 0, the intro tab, when absent.
        int index = getIntent().getIntExtra("index", 0);
        courseTab.setViewPager(viewPager, index);
    }

    private void initTitleBar(String title) {
        setTitle(title);
    }

    @Override
    public void onLiveLiveRes(LiveLiveResp resp) {
        String img = resp.getResult().getImg();
        initTitleBar(resp.getResult().getTitle());
        interact_name.setText(resp.getResult().getTrainer().getName());
        // Reformats the ISO-pattern start time to "MM-dd HH:mm" and inserts it into the start-time
        // string resource.
        interact_tv.setText(String.format(getString(R.string.start_live_time), DateUtil.formateGrenLocalData(resp.getResult().getStartAt(),
                "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "MM-dd HH:mm")));
        // Falls back to the default cover drawable when the response carries no image URL.
        Glide.with(LivePreviewActivity.this).load(TextUtils.isEmpty(img)
                ? R.mipmap.defualt_live_conver : img).into(bundleIv);
        Glide.with(LivePreviewActivity.this).load(resp.getResult().getTrainer().getAvatar()).into(avaterCiv);

        ((BundleIntroFragment) fragmentList.get(0)).setIntroDetail(resp.getResult().getDetail());
        // This local value shadows the startDate field; only the current time passed here drives
        // the first countdown draw.
        String startDate = DateUtil.getCurrentTime("yyyy-MM-dd HH:mm:ss");
        endDate = DateUtil.formateGrenLocalData(resp.getResult().getStartAt(), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "yyyy-MM-dd HH:mm:ss");
        // Draws the countdown at once, then the zero-delay post starts the once-a-second loop in
        // timeRunnable.
        updateCountdown(startDate);
        mHandler.postDelayed(timeRunnable, 0);
    }

    // Refreshes the countdown every second until the live start time is reached
    Runnable timeRunnable = new Runnable() {
        @Override
        public void run() {
            String startDate = DateUtil.getCurrentTime("yyyy-MM-dd HH:mm:ss");
            boolean shouldTime = updateCountdown(startDate);
            if (shouldTime) {
                // Reschedules only while time remains, so the loop ends by itself at the start
                // time, after a last draw that shows 00 in the three time fields.
                mHandler.postDelayed(this, 1000);
            }
        }
    };

    /**
     * Created while the activity is constructed, so it posts to the main thread's looper;
     * timeRunnable and onDestroy share this one instance.
     */
    Handler mHandler = new Handler();

    @Override
    public void onVisit(SuccessResp resp) {

    }

    @Override
    public void onMemInfo(MemInfoRes success) {

    }

    @Override
    public void onContact(SuccessMobileResp resp) {

    }

    private boolean updateCountdown(String startDate) {
        // The arithmetic below treats this value as a count of seconds until endDate.
        Long mills = DateUtil.minuteOfTwo(startDate, endDate);
        if (mills > 0) {
            // Example: 90061 gives days 1, so only live_hour shows "01" beside the day unit; 3725
            // gives days 0, hours 1, minute 2 and mils 5, shown as 01, 02, 05.
            long days = mills / 60 / 60 / 24;
            long hours = mills % (60 * 60 * 24) / 3600;
            long minute = mills % (60 * 60) / 60;
            long mils = mills % 60;
            if (days > 0) {
                setTime(days, live_hour);
                setVisiGonView(live_min, false);
                setVisiGonView(live_mils, false);
                setVisiGonView(dayUnitTv, true);
            } else {
                setTime(hours, live_hour);
                setTime(minute, live_min);
                setTime(mils, live_mils);
                setVisiGonView(live_min, true);
                setVisiGonView(live_mils, true);
                setVisiGonView(dayUnitTv, false);
            }
        } else {
            // At or past the start time the fields read 00, but their visibility stays as the last
            // draw left it.
            setTime(0L, live_hour);
            setTime(0L, live_min);
            setTime(0L, live_mils);
        }
        // The result tells timeRunnable whether to schedule another tick.
        return mills > 0;
    }

    private void setVisiGonView(TextView textView, boolean isShow) {
        textView.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    private void setTime(long time, TextView timeTv) {
        // Pads 0 through 9 to two digits, e.g. 7 becomes "07"; 10 and above, and negatives, are
        // printed as they are.
        if (time >= 0 && time < 10) {
            timeTv.setText("0" + time);
        } else {
            timeTv.setText(time + "");
        }
    }

    @Override
    public void onCancelCollect(SuccessResp resp) {

    }

    @Override
    public void onCollectCourse(SuccessResp resp) {

    }

    @Override
    public void onIsCollect(CollectionResp resp) {

    }

    @Override
    public void onBuyFree(StorePayRes resp, int type) {

    }
}
