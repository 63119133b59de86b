/*
 * Binds a CourseFragment's course list, pull-to-refresh container and empty-state label from its
 * layout into the fragment's fields, then clears them on unbind. Each lookup uses
 * findRequiredView, so a layout missing any of these ids fails at bind time, and the quoted field
 * name appears in the error message.
 */
package com.selrolor.ui.fragment.course;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selrolor.R;

public class CourseFragment$$ViewBinder<T extends CourseFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View rvView = (View) finder.findRequiredView(source, R.id.rv, "field 'rv'");
    target.rv = (RecyclerView) finder.castView(rvView, R.id.rv, "field 'rv'");
    View refreshView = (View) finder.findRequiredView(source, R.id.swip_refresh_layout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = (SwipeRefreshLayout) finder.castView(refreshView, R.id.swip_refresh_layout, "field 'swipeRefreshLayout'");
    View noDataView = (View) finder.findRequiredView(source, R.id.no_data_tv, "field 'noDataTv'");
    target.noDataTv = (TextView) finder.castView(noDataView, R.id.no_data_tv, "field 'noDataTv'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields releases the fragment's references to the views it bound.
    target.rv = null;
    target.swipeRefreshLayout = null;
    target.noDataTv = null;
  }
}
