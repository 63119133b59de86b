/*
 * Shows a screen with a tab strip over a ViewPager of MyVisitsFg pages. onCreate sets the shared
 * tab layout. setupViews then turns off the failed fragment, sets the title and calls initView.
 * initView builds a pager adapter from two string arrays and links the tabs to the pager.
 */
package com.selrolor.ui.activity.visits;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.Bind;

import com.selrolor.R;
import com.selrolor.ui.base.BaseActivity;
import com.selrolor.ui.fragment.me_center.MyVisitsFg;
import com.selrolor.widget.base.BaseFragmentPagerAdapter;
import com.selrolor.widget.base.CustomTablayout;

import java.util.List;

/**
 * Description : 我的访聊
 */
public class MyVisitsActivity extends BaseActivity {
    @Bind(R.id.ctl)
    CustomTablayout customTablayout;
    @Bind(R.id.view_pager)
    ViewPager viewPager;
    //tab title
    private String[] mTitles;
    private String[] mTypes;
    //viewpager适配器
    private BaseFragmentPagerAdapter baseFragmentPagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_tablayout);
    }

    @Override
    protected void setupViews() {
        setHasFailedFragment(false);
        setTitle(getString(R.string.play_history));
        initView();
    }

    @Override
    protected void onNetRefresh(boolean isFailedReloadButton) {

    }

    /**
     * 初始化view
     */
    private void initView() {
        // The title and type arrays are read as a pair: tab n shows mTitles[n] and its page is
        // MyVisitsFg.newInstance(mTypes[n]). So mTypes needs an entry for every position the
        // adapter asks for.
        mTitles = getResources().getStringArray(R.array.visit_tabbar_titls);
        mTypes = getResources().getStringArray(R.array.visit_tabbar_types);
        baseFragmentPagerAdapter = new BaseFragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            protected Fragment getItemFragment(int position) {
                return MyVisitsFg.newInstance(mTypes[position]);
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
        // The adapter is set before the tab strip reads its titles and attaches to the pager, so
        // the tabs are built from a pager that already has its pages.
        viewPager.setAdapter(baseFragmentPagerAdapter);
        customTablayout.setTitles(baseFragmentPagerAdapter.getTitles());
        customTablayout.setViewPager(viewPager, 0);
    }
}
