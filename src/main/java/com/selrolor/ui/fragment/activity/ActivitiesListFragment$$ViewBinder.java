/*
 * Attaches ActivitiesListFragment's list, swipe refresh layout and empty-state text to the views
 * with matching ids in the given source, with the finder failing if any of them is absent. On
 * unbind it clears those three fields again, so the fragment keeps no view references.
 */
package com.selrolor.ui.fragment.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.selrolor.R;

public class ActivitiesListFragment$$ViewBinder<T extends ActivitiesListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv, "field 'rv'");
    target.rv = finder.castView(view, R.id.rv, "field 'rv'");
    view = finder.findRequiredView(source, R.id.swip_refresh_layout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swip_refresh_layout, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.no_data_tv, "field 'noDataTv'");
    target.noDataTv = finder.castView(view, R.id.no_data_tv, "field 'noDataTv'");
  }

  @Override
  public void unbind(T target) {
    target.rv = null;
    target.swipeRefreshLayout = null;
    target.noDataTv = null;
  }
}
