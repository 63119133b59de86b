/*
 * Presents the user's courses and bundles as two tabs over a ViewPager. setupViews sets the title
 * and builds the pager. No network load happens here, so onNetRefresh does nothing and the failure
 * fragment is turned off. Tab titles come from a string array resource and are matched to pages by
 * position: entry i labels fragmentList.get(i).
 */
package com.selrolor.ui.activity.me_center;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.Bind;

import com.selrolor.R;
import com.selrolor.ui.base.BaseActivity;
import com.selrolor.ui.base.BaseFragment;
import com.selrolor.ui.fragment.bundle.MyBundlesFragment;
import com.selrolor.ui.fragment.course.MyCoursesFragment;
import com.selrolor.widget.base.BaseFragmentPagerAdapter;
import com.selrolor.widget.base.CustomTablayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人中心--我的课程
 */

public class MyCoursesActivity extends BaseActivity {
    @Bind(R.id.ctl)
    CustomTablayout customTablayout;
    @Bind(R.id.view_pager)
    ViewPager viewPager;
    private String[] mTitles;
    /**
     * Pages in tab order, index 0 courses and index 1 bundles; the adapter serves these same
     * instances rather than creating new ones.
     */
    private List<BaseFragment> fragmentList = new ArrayList<>();
    private BaseFragmentPagerAdapter baseFragmentPagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_tablayout);
    }

    @Override
    protected void setupViews() {
        setHasFailedFragment(false);
        setTitle(getString(R.string.my_courses_title));
        requestNum();
    }

    @Override
    protected void onNetRefresh(boolean isBtnClick) {

    }

    /**
     * Must run once, since each call appends two more fragments to fragmentList. The adapter goes
     * to the pager before the tab bar gets the titles and pager, and the tab bar starts on page 0.
     */
    private void requestNum() {
        mTitles = getResources().getStringArray(R.array.my_courses);
        fragmentList.add(new MyCoursesFragment());
        fragmentList.add(new MyBundlesFragment());
        baseFragmentPagerAdapter = new BaseFragmentPagerAdapter(getSupportFragmentManager()) {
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
        customTablayout.setTitles(baseFragmentPagerAdapter.getTitles());
        customTablayout.setViewPager(viewPager, 0);
    }

}
