/*
 * Binds the contribution layout's RecyclerView, SwipeRefreshLayout and empty-state TextView into
 * LiveContributionFragment's fields. Each is a required view cast to the field's type, and unbind
 * sets the same three fields back to null.
 */
package com.selrolor.ui.activity.live_package;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selrolor.R;

public class LiveContributionFragment$$ViewBinder <T extends LiveContributionFragment> implements ButterKnife.ViewBinder<T>{
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted field name is what Butter Knife reports if this id is absent from source.
        view = (View) finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
        view = (View) finder.findRequiredView(source, R.id.srl_refresh, "field 'srlRefresh'");
        target.srlRefresh = finder.castView(view, R.id.srl_refresh, "field 'srlRefresh'");
        view = (View) finder.findRequiredView(source, R.id.no_data_tv, "field 'noDataTv'");
        target.noDataTv = finder.castView(view, R.id.no_data_tv, "field 'noDataTv'");
    }

    @Override
    public void unbind(T target) {
        target.recyclerView = null;
        target.srlRefresh = null;
        target.noDataTv = null;
    }
}
