/*
 * Shows donation records as tabs. Titles come from the donate_title string array, and each page is
 * a DonateFragment built from its tab position. requestNum runs from setupViews and again on
 * network retry. Each run builds a new pager adapter, attaches it to viewPager, and links the tab
 * layout to the pager starting at tab 0.
 */
package com.selrolor.ui.activity.me_center;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.Bind;

import com.selrolor.R;
import com.selrolor.ui.base.BaseActivity;
import com.selrolor.ui.fragment.me_center.DonateFragment;
import com.selrolor.widget.base.BaseFragmentPagerAdapter;
import com.selrolor.widget.base.CustomTablayout;

import java.util.List;

/**
 * 捐赠中心...
 */
public class DonateCenterActivity extends BaseActivity {

    @Bind(R.id.ctl)
    CustomTablayout customTablayout;
    @Bind(R.id.view_pager)
    ViewPager viewPager;
    private String[] mTitles;      //标题部分
    private BaseFragmentPagerAdapter baseFragmentPagerAdapter;  //适配器..

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_tablayout);
    }

    @Override
    protected void setupViews() {
        setTitle(getString(R.string.donate_center_title));

        requestNum();

    }

    @Override
    protected void onNetRefresh(boolean isBtnClick) {
        requestNum();
    }


    //设置标签页
    private void requestNum() {
        mTitles = getResources().getStringArray(R.array.donate_title);

        //初始化适配器...
        baseFragmentPagerAdapter = new BaseFragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            protected Fragment getItemFragment(int position) {
                // A new fragment is created for each position the adapter asks for, and the
                // position tells DonateFragment which tab it serves.
                return DonateFragment.newInstance(position);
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

        // The adapter is attached before titles are read from it and the tabs are linked to the
        // pager. setViewPager with 0 selects the first tab.
        viewPager.setAdapter(baseFragmentPagerAdapter);
        customTablayout.setTitles(baseFragmentPagerAdapter.getTitles());
        customTablayout.setViewPager(viewPager, 0);
    }
}
