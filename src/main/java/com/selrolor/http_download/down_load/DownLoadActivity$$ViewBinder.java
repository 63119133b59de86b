/*
 * Finds the tab_layout and view_pager views in the bound source and assigns them to the activity's
 * tablayout and viewPager fields. It uses ButterKnife's required-view lookup, so a missing id
 * fails when binding. unbind sets both fields to null so the activity no longer holds the views.
 */
package com.selrolor.http_download.down_load;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.selrolor.R;
import com.selrolor.widget.base.CustomTablayout;

public class DownLoadActivity$$ViewBinder<T extends DownLoadActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tab_layout, "field 'tablayout'");
        target.tablayout = finder.castView(view, R.id.tab_layout, "field 'tablayout'");
        view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
        target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
    }

    @Override
    public void unbind(T target) {
        target.tablayout = null;
        target.viewPager = null;
    }
}
