/*
 * Binds the search fragment's list, swipe-refresh layout, empty-state text, course tab row and
 * radio group to SearchFragFg fields by resource id, each of them required. unbind nulls all five
 * fields so the fragment drops its view references.
 */
package com.selrolor.ui.fragment.search;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selrolor.R;

public class SearchFragFg$$ViewBinder<T extends com.selrolor.ui.fragment.search.SearchFragFg> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One variable is reused for every lookup; castView checks each found view against the
        // field's type before it is assigned.
        View view;
        view = finder.findRequiredView(source, R.id.rv, "field 'rv'");
        target.rv = (RecyclerView) finder.castView(view, R.id.rv, "field 'rv'");
        view = finder.findRequiredView(source, R.id.swip_refresh, "field 'swipeRefreshLayout'");
        target.swipeRefreshLayout = (SwipeRefreshLayout) finder.castView(view, R.id.swip_refresh, "field 'swipeRefreshLayout'");
        view = finder.findRequiredView(source, R.id.no_data_tv, "field 'noDataTv'");
        target.noDataTv = (TextView) finder.castView(view, R.id.no_data_tv, "field 'noDataTv'");
        view = finder.findRequiredView(source, R.id.course_tab_ll, "field 'courseTabLl'");
        target.courseTabLl = (LinearLayout) finder.castView(view, R.id.course_tab_ll, "field 'courseTabLl'");
        view = finder.findRequiredView(source, R.id.rg, "field 'radioGroup'");
        target.radioGroup = (RadioGroup) finder.castView(view, R.id.rg, "field 'radioGroup'");
    }

    @Override
    public void unbind(T target) {
        target.rv = null;
        target.swipeRefreshLayout = null;
        target.noDataTv = null;
        target.courseTabLl = null;
        target.radioGroup = null;
    }
}
