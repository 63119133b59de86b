/*
 * Shows the user's profits as two tabs over a ViewPager: an account page and a Google account
 * page. setupViews builds the pager, then moves to the page index passed in the launching Intent
 * under INDEX_POSITION, defaulting to 0. Activity results with request code 10001 are passed to
 * the Google account page at index 1 of list. No network load happens here, so onNetRefresh is
 * empty.
 */
package com.selrolor.ui.activity.me_center;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.Bind;

import com.selrolor.R;
import com.selrolor.ui.base.BaseActivity;
import com.selrolor.ui.fragment.me_center.GoogleAccountFragment;
import com.selrolor.ui.fragment.me_center.MyAccountFragment;
import com.selrolor.widget.base.BaseFragmentPagerAdapter;
import com.selrolor.widget.base.CustomTablayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人中心--我的收益
 */

public class MyProfitsActivity extends BaseActivity {
    @Bind(R.id.ctl)
    CustomTablayout customTablayout;
    @Bind(R.id.view_pager)
    ViewPager viewPager;
    private String[] mTitles;
    private List<Fragment> list = new ArrayList<>();
    private BaseFragmentPagerAdapter baseFragmentPagerAdapter;
    /**
     * Intent extra key holding the page index to open. 0 is the account tab and 1 the Google
     * account tab, following the order of list.
     */
    public static final String INDEX_POSITION = "index_position";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profits_layout);
    }

    @Override
    protected void setupViews() {
        setHasFailedFragment(false);
        setTitle(R.string.my_profits_title);
        initTabView();
        // Read after initTabView has set the adapter, so the pager has pages to move to. A missing
        // extra stays on page 0.
        int position = getIntent().getIntExtra(INDEX_POSITION, 0);
        viewPager.setCurrentItem(position);
    }

    @Override
    protected void onNetRefresh(boolean isBtnClick) {

    }

    /**
     * Must run once, since each call appends two more fragments to list. Titles from the string
     * array are matched to pages by position.
     */
    private void initTabView() {
        mTitles = getResources().getStringArray(R.array.profit_titls);
        list.add(MyAccountFragment.newInstance());
        list.add(GoogleAccountFragment.newInstance());
        baseFragmentPagerAdapter = new BaseFragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            protected Fragment getItemFragment(int position) {
                return list.get(position);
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is forwarded by casting list.get(1), so the Google account fragment must stay
        // at index 1. Results with other request codes go only to the super call.
        if (requestCode == 10001) {
            GoogleAccountFragment googleAccountFragment = (GoogleAccountFragment) list.get(1);
            googleAccountFragment.handleData(requestCode, resultCode, data);
        }
    }
}
