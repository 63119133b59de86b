/*
 * Shows the user's collection as tabs over a ViewPager, with one MyCollectionFg per tab. Tab
 * titles, and the type each page's fragment is created with, come from two parallel string arrays
 * that are read before the adapter is built. The tab bar takes its titles from the adapter and
 * opens on the first page.
 */
package com.selrolor.ui.activity.collection;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.Bind;

import com.selrolor.R;
import com.selrolor.ui.base.BaseActivity;
import com.selrolor.ui.fragment.me_center.MyCollectionFg;
import com.selrolor.widget.base.BaseFragmentPagerAdapter;
import com.selrolor.widget.base.CustomTablayout;

import java.util.List;

public class MyCollectionActivity extends BaseActivity {

    @Bind(R.id.ctl)
    CustomTablayout customTablayout;

    @Bind(R.id.view_pager)
    ViewPager viewPager;

    private BaseFragmentPagerAdapter baseFragmentPagerAdapter;

    //页签栏数组
    private String[] mTitles;

    //对应的Type
    private String[] mTypes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_tablayout);
    }

    @Override
    protected void setupViews() {
        setTitle(getString(R.string.my_collection));
        initView();
    }

    @Override
    protected void onNetRefresh(boolean isBtnClick) {}

    private void initView() {
        mTitles = getResources().getStringArray(R.array.visit_tabbar_titls);
        mTypes = getResources().getStringArray(R.array.visit_tabbar_types);
        baseFragmentPagerAdapter = new BaseFragmentPagerAdapter(getSupportFragmentManager()) {

            @Override
            protected Fragment getItemFragment(int position) {
                // mTypes is indexed by page position, so it needs at least as many entries as
                // mTitles.
                return MyCollectionFg.newInstance(mTypes[position]);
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
        // Links the tab bar to the pager and selects page index 0 first.
        customTablayout.setViewPager(viewPager,0);
    }

}
