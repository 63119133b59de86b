/*
 * Shows one live's contribution lists as two swipeable tabbed pages, a gift page and a share page.
 * onCreate inflates the layout, and setupViews, an override from BaseActivity, sets the title and
 * calls initView. initView reads the live id and bundle id from the starting Intent, builds one
 * LiveContributionFragment per type, and hands them to an anonymous pager adapter. The tab strip
 * then takes its titles from that adapter and is linked to the pager.
 */
package com.selrolor.ui.activity.live_package;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.Bind;

import com.selrolor.R;
import com.selrolor.type.TypeId;
import com.selrolor.ui.base.BaseActivity;
import com.selrolor.widget.base.BaseFragmentPagerAdapter;
import com.selrolor.widget.base.CustomTablayout;

import java.util.ArrayList;
import java.util.List;

public class LiveContributionListActivity extends BaseActivity {

    /**
     * Page list the adapter indexes by position, so the order of the adds in initView fixes which
     * page sits at which tab.
     */
    private List<Fragment> mShowItems = new ArrayList<>();
    /**
     * Type keys passed to LiveContributionFragment.getInstance to choose which list a page shows.
     */
    public static final String TYPE_GIFT = "gift";
    public static final String TYPE_SHARE = "share";

    private String mLiveId ;
    private String bundleId;

    @Bind(R.id.tab_layout)
    CustomTablayout tabLayout;
    @Bind(R.id.viewpager)
    ViewPager viewpager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_contribution_list);
    }

    @Override
    protected void setupViews() {
        // Passes false to the base screen's failed-fragment setting before the title and the pages
        // are set up.
        setHasFailedFragment(false);
        setTitle(getString(R.string.contri_title));
        initView();
    }

    @Override
    protected void onNetRefresh(boolean isBtnClick) {

    }

    private void initView() {
        // Kept final so the anonymous adapter below can return it from getMTitles.
        final String[] mTitles  = getResources().getStringArray(R.array.contri_title);
        // The live id is read as a String extra; LivePlaybackFragment sends it as mLiveId+"" to
        // match, and a missing extra leaves it null.
        mLiveId = getIntent().getStringExtra("liveId");
        bundleId = getIntent().getStringExtra(TypeId.BUNDLEID.getContent());
        // Gift goes in first, at position 0, and share at position 1.
        mShowItems.add(LiveContributionFragment.getInstance(TYPE_GIFT,mLiveId,bundleId));
        mShowItems.add(LiveContributionFragment.getInstance(TYPE_SHARE,mLiveId,bundleId));
        BaseFragmentPagerAdapter baseFragmentPagerAdapter = new BaseFragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            protected Fragment getItemFragment(int position) {
                return mShowItems.get(position);
            }

            @Override
            protected String[] getMTitles() {
                return mTitles;
            }

            @Override
            protected List<String> getAutoMTitles() {
                // An empty list is returned, so the titles shown come from mTitles.
                return new ArrayList<>();
            }
        };
        viewpager.setAdapter(baseFragmentPagerAdapter);
        tabLayout.setTitles(baseFragmentPagerAdapter.getTitles());
        // Links the tabs to the pager and starts on position 0, the gift page.
        tabLayout.setViewPager(viewpager,0);

    }
}
