/*
 * Fills the rv, swipeRefreshLayout and noDataTv fields of MsgSystemListActivity by looking each
 * view up by id and casting it to the field's declared type. unbind nulls the same three fields.
 * The quoted names are used only in ButterKnife's error message when a view is absent.
 */
package com.selrolor.ui.activity.msg;

import android.view.View;

import butterknife.ButterKnife;

import com.selrolor.R;

public class MsgSystemListActivity$$ViewBinder<T extends MsgSystemListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv, "field 'rv'");
    target.rv = finder.castView(view, R.id.rv, "field 'rv'");
    view = finder.findRequiredView(source, R.id.swip, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swip, "field 'swipeRefreshLayout'");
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
