/*
 * Links MeAskListenFragment's rv, swipeRefreshLayout and noDataTv fields to views under source,
 * and drops them again. findRequiredView throws when an id is missing, naming the quoted field in
 * the message, and castView converts each view to its field's type.
 */
package com.selrolor.ui.fragment.me_center;

import android.view.View;

import butterknife.ButterKnife;

import com.selrolor.R;

public class MeAskListenFragment$$ViewBinder<T extends com.selrolor.ui.fragment.me_center.MeAskListenFragment> implements ButterKnife.ViewBinder<T> {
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
    // Once the fields are nulled, the fragment holds no views after its view hierarchy is gone.
    target.rv = null;
    target.swipeRefreshLayout = null;
    target.noDataTv = null;
  }
}
