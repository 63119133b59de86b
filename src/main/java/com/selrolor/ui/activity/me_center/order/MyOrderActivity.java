/*
 * Shows the orders as tabbed pages: setupViews sets the title and builds a pager adapter whose
 * page at position i is an order list fragment created from the i-th order type string. Tab titles
 * come from a parallel name array. The tab layout receives the adapter's titles and is then tied
 * to the pager at position 0. The network refresh hook does nothing here, so the screen loads no
 * data of its own.
 */
package com.selrolor.ui.activity.me_center.order;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.Bind;

import com.selrolor.R;
import com.selrolor.ui.base.BaseActivity;
import com.selrolor.ui.fragment.me_center.MyOrderListFg;
import com.selrolor.widget.base.BaseFragmentPagerAdapter;
import com.selrolor.widget.base.CustomTablayout;

import java.util.List;

/**
 * @Description: 订单管理页面
 */

public class MyOrderActivity extends BaseActivity {

    @Bind(R.id.ctl)
    CustomTablayout customTablayout;
    @Bind(R.id.view_pager)
    ViewPager viewPager;

    private String[] mTitles;
    /**
     * Indexed by pager position in getItemFragment, so it must line up with mTitles entry for
     * entry; a position beyond its length would throw ArrayIndexOutOfBoundsException.
     */
    private String[] mTypes;
    private BaseFragmentPagerAdapter baseFragmentPagerAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_tablayout);
    }

    @Override
    protected void onNetRefresh(boolean isBtnClick) {

    }

    @Override
    protected void setupViews() {
        setHasFailedFragment(false);
        setTitle(getString(R.string.my_order));
        initView();
    }

    private void initView() {
        // Both arrays are read before the adapter is built, because the adapter's overrides read
        // these fields whenever the pager asks for titles or pages.
        mTitles = getResources().getStringArray(R.array.order_list_name);
        mTypes = getResources().getStringArray(R.array.order_list_type);
        baseFragmentPagerAdapter = new BaseFragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            protected Fragment getItemFragment(int position) {
                return MyOrderListFg.newInstance(mTypes[position]);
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
        // Runs after the adapter is set on the pager, so the tab layout is attached to a pager
        // that already has its pages.
        customTablayout.setViewPager(viewPager, 0);


    }
}
