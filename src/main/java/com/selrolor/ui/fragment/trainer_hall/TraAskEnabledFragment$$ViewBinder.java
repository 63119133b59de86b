/*
 * Connects the answer fragment's four bound fields to views in its inflated layout and clears them
 * again. bind finds each view by id in the source through the finder, which fails with the quoted
 * field description when an id is missing, and casts it to the field's type. unbind sets all four
 * fields back to null.
 */
package com.selrolor.ui.fragment.trainer_hall;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selrolor.R;

public class TraAskEnabledFragment$$ViewBinder<T extends TraAskEnabledFragment> implements ButterKnife.ViewBinder<T> {
    public TraAskEnabledFragment$$ViewBinder() {
    }

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view = (View)finder.findRequiredView(source, R.id.rv, "field \'mReView\'");
        target.mReView = (RecyclerView)finder.castView(view, R.id.rv, "field \'mReView\'");
        view = (View)finder.findRequiredView(source, R.id.refresh, "field \'refreshLayout\'");
        target.refreshLayout = (SwipeRefreshLayout)finder.castView(view, R.id.refresh, "field \'refreshLayout\'");

        view = (View)finder.findRequiredView(source, R.id.no_data_bg, "field \'no_data_bgIv\'");
        target.no_data_bgIv = (ImageView)finder.castView(view, R.id.no_data_bg, "field \'no_data_bgIv\'");

        view = (View)finder.findRequiredView(source, R.id.no_data_tv, "field \'no_data_tv\'");
        target.no_data_tv = (TextView)finder.castView(view, R.id.no_data_tv, "field \'no_data_tv\'");
    }

    @Override
    public void unbind(T target) {
        // After this runs refreshLayout is null, which is why showErrorMessage in the fragment
        // checks it before use.
        target.mReView = null;
        target.refreshLayout = null;
        target.no_data_bgIv = null;
        target.no_data_tv = null;
    }
}
