/*
 * Finds the course list, its pull-to-refresh wrapper and the empty-state label by id and assigns
 * them to the fragment. On unbind all three fields are set back to null.
 */
package com.selrolor.ui.fragment.course;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selrolor.R;

public class MyCoursesFragment$$ViewBinder<T extends MyCoursesFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with its field name if fragment_course_list lacks the id. castView
    // converts the found view to the field's type.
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
