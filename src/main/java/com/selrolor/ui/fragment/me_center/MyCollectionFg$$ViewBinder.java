/*
 * Binds the fragment's rv, swipeRefreshLayout and noDataTv fields to views looked up by id in the
 * source layout. Each lookup uses findRequiredView, so a missing id fails the bind instead of
 * leaving a field null. unbind sets all three fields back to null.
 */
package com.selrolor.ui.fragment.me_center;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.selrolor.R;

public class MyCollectionFg$$ViewBinder<T extends MyCollectionFg> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv, "field 'rv'");
    target.rv = finder.castView(view, R.id.rv, "field 'rv'");
    view = finder.findRequiredView(source, R.id.swip_refresh, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swip_refresh, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.no_data_tv, "field 'noDataTv'");
    target.noDataTv = finder.castView(view, R.id.no_data_tv, "field 'noDataTv'");

  }

  @Override
  public void unbind(T target) {
    // Once these fields are null, the fragment's own null check on swipeRefreshLayout can tell
    // that its views are gone.
    target.rv = null;
    target.swipeRefreshLayout = null;
    target.noDataTv = null;
  }
}
