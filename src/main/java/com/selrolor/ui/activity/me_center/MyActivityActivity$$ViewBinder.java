/*
 * Connects MyActivityActivity's three view fields to views in the source layout and clears them
 * again. bind finds each id with findRequiredView, casts it with castView to the field's type and
 * assigns it. unbind nulls the same fields so the activity keeps no view references.
 */
package com.selrolor.ui.activity.me_center;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selrolor.R;

public class MyActivityActivity$$ViewBinder<T extends MyActivityActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name is only the label used in Finder's error message if the id is absent
    // or the view has the wrong type.
    view = finder.findRequiredView(source, R.id.swip, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = (SwipeRefreshLayout) finder.castView(view, R.id.swip, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.rv, "field 'rv'");
    target.rv = (RecyclerView) finder.castView(view, R.id.rv, "field 'rv'");
    view = finder.findRequiredView(source, R.id.no_data_tv, "field 'noDataTv'");
    target.noDataTv = (TextView) finder.castView(view, R.id.no_data_tv, "field 'noDataTv'");
  }

  @Override
  public void unbind(T target) {
    target.swipeRefreshLayout = null;
    target.rv = null;
    target.noDataTv = null;
  }
}
