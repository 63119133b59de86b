/*
 * Subclasses supply the fragments plus a fixed title array, a generated title list, or both.
 * getTitles prefers the array and getAutoTitles prefers the list, and each falls back to the
 * other.
 */
package com.selrolor.widget.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.Arrays;
import java.util.List;

/**
 * 与 CustomTablayout 配套的页面适配器。标题用固定数组 getMTitles，或按条件生成的 getAutoMTitles；
 * 页数取 getAutoTitles 的数量
 */
public abstract class BaseFragmentPagerAdapter extends FragmentStatePagerAdapter {

    public BaseFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    protected abstract Fragment getItemFragment(int position);

    protected abstract String[] getMTitles();

    protected abstract List<String> getAutoMTitles();

    @Override
    public Fragment getItem(int position) {
        return getItemFragment(position);
    }

    @Override
    public int getCount() {
        // At least one title source must be non-null, because the fallback chain ends at
        // getAutoMTitles and size() is called on whatever it returns.
        return getAutoTitles().size();
    }

    /**
     * 固定标题；没有固定标题时为自动标题
     */
    public List<String> getTitles() {
        return getMTitles() != null ? Arrays.asList(getMTitles()) : getAutoMTitles();
    }

    /**
     * 自动标题；为空时退回固定标题
     */
    public List<String> getAutoTitles() {
        List<String> autoTitles = getAutoMTitles();
        // An empty generated list with no fixed array falls back to that same empty list, which
        // gives zero pages.
        return autoTitles == null || autoTitles.isEmpty() ? getTitles() : autoTitles;
    }
}
