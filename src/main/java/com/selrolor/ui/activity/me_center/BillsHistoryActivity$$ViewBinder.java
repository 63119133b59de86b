/*
 * Connects the transaction-history screen's rv, swipeRefreshLayout and noDataTv fields to their
 * views by id. unbind clears all three fields.
 */
package com.selrolor.ui.activity.me_center;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selrolor.R;

public class BillsHistoryActivity$$ViewBinder<T extends BillsHistoryActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id must be present in activity_common_rv, since findRequiredView fails on a missing view.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv, "field 'rv'");
    target.rv = finder.castView(view, R.id.rv, "field 'rv'");
    view = finder.findRequiredView(source, R.id.swip, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swip, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.no_data_tv, "field 'noDataTv'");
    target.noDataTv = finder.castView(view, R.id.no_data_tv, "field 'noDataTv'");
  }

  /**
   * Drops the references to the three views so they are not kept by the activity after unbinding.
   */
  @Override public void unbind(T target) {
    target.rv = null;
    target.swipeRefreshLayout = null;
    target.noDataTv = null;
  }
}
