/*
 * Connects MyAccountFragment's swipeRefreshLayout, found under the swip_refresh id, together with
 * rv and noDataTv, to views under source. findRequiredView throws on a missing id with the quoted
 * field name, and castView gives each view its field's type.
 */
package com.selrolor.ui.fragment.me_center;

import android.view.View;

import butterknife.ButterKnife;

import com.selrolor.R;

public class MyAccountFragment$$ViewBinder<T extends com.selrolor.ui.fragment.me_center.MyAccountFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swip_refresh, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swip_refresh, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.rv, "field 'rv'");
    target.rv = finder.castView(view, R.id.rv, "field 'rv'");
    view = finder.findRequiredView(source, R.id.no_data_tv, "field 'noDataTv'");
    target.noDataTv = finder.castView(view, R.id.no_data_tv, "field 'noDataTv'");
  }

  @Override
  public void unbind(T target) {
    // Clears every field bind set, so no view references outlive the fragment's views.
    target.swipeRefreshLayout = null;
    target.rv = null;
    target.noDataTv = null;
  }
}
