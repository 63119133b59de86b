/*
 * Copies three views from the inflated layout into the fragment's list, pull-to-refresh and
 * empty-text fields, and clears them again on unbind.
 */
package com.selrolor.ui.fragment.me_center;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selrolor.R;

public class MyVisitsFg$$ViewBinder<T extends MyVisitsFg> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with a message naming the field when the id is missing, so each field
    // is non-null once bind returns.
    view = finder.findRequiredView(source, R.id.rv, "field 'rv'");
    target.rv = finder.castView(view, R.id.rv, "field 'rv'");
    view = finder.findRequiredView(source, R.id.swip_refresh, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swip_refresh, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.no_data_tv, "field 'noDataTv'");
    target.noDataTv = finder.castView(view, R.id.no_data_tv, "field 'noDataTv'");
  }

  @Override
  public void unbind(T target) {
    // After this the fields are null, which is why the fragment checks swipeRefreshLayout for null
    // before using it.
    target.rv = null;
    target.swipeRefreshLayout = null;
    target.noDataTv = null;
  }
}
