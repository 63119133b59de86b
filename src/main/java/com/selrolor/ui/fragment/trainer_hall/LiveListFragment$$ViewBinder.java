/*
 * Connects the live list fragment's four bound fields to views in its inflated layout and releases
 * them again. bind looks up each view by id in the given source through the finder, which fails
 * with the quoted field description if an id is missing. It then casts the view to the field's
 * type. unbind sets the same four fields back to null, so the fragment must not touch them after
 * unbinding.
 */
package com.selrolor.ui.fragment.trainer_hall;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selrolor.R;

public class LiveListFragment$$ViewBinder<T extends LiveListFragment> implements ButterKnife.ViewBinder<T> {
    public LiveListFragment$$ViewBinder() {
    }

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view = (View)finder.findRequiredView(source, R.id.recyclerView, "field \'recyclerView\'");
        target.recyclerView = (RecyclerView)finder.castView(view, R.id.recyclerView, "field \'recyclerView\'");
        // The local view is reused for each lookup; only the cast result is stored on the target.
        view = (View)finder.findRequiredView(source, R.id.srl_refresh, "field \'srlRefresh\'");
        target.srlRefresh = (SwipeRefreshLayout)finder.castView(view, R.id.srl_refresh, "field \'srlRefresh\'");

        view = (View)finder.findRequiredView(source, R.id.no_data_bg, "field \'no_data_bgIv\'");
        target.no_data_bgIv = (ImageView)finder.castView(view, R.id.no_data_bg, "field \'no_data_bgIv\'");

        view = (View)finder.findRequiredView(source, R.id.no_data_tv, "field \'no_data_tv\'");
        target.no_data_tv = (TextView)finder.castView(view, R.id.no_data_tv, "field \'no_data_tv\'");
    }

    @Override
    public void unbind(T target) {
        target.recyclerView = null;
        target.srlRefresh = null;
        target.no_data_bgIv = null;
        target.no_data_tv = null;
    }
}
