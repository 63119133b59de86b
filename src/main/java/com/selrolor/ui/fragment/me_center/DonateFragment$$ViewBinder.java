/*
 * Fills DonateFragment's three @Bind view fields from a source view and clears them again. bind
 * looks up each id with findRequiredView, which fails if the id is missing. castView then checks
 * the view's type, and the quoted field name appears in either error. unbind nulls all three
 * fields so the fragment keeps no view references.
 */
package com.selrolor.ui.fragment.me_center;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selrolor.R;

public class DonateFragment$$ViewBinder<T extends com.selrolor.ui.fragment.me_center.DonateFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_common_fragment, "field 'mRvCommonFragment'");
    target.mRvCommonFragment = (RecyclerView) finder.castView(view, R.id.rv_common_fragment, "field 'mRvCommonFragment'");
    view = finder.findRequiredView(source, R.id.refresh_sfl, "field 'refreshLayout'");
    target.refreshLayout = (SwipeRefreshLayout) finder.castView(view, R.id.refresh_sfl, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.no_data_tv, "field 'noDataTv'");
    target.noDataTv = (TextView) finder.castView(view, R.id.no_data_tv, "field 'noDataTv'");
  }

  @Override
  public void unbind(T target) {
    target.mRvCommonFragment = null;
    target.refreshLayout = null;
    target.noDataTv = null;
  }
}
