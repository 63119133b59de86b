/*
 * Binds QAListFragment's two RecyclerViews and its "more" TextView from the inflated layout. bind
 * finds each required id, casts it and stores it in the field, and unbind sets all three fields
 * back to null so the fragment no longer holds views.
 */
package com.selrolor.ui.fragment.tabbar;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selrolor.R;

public class QAListFragment$$ViewBinder<T extends QAListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the layout lacks this id.
    view = finder.findRequiredView(source, R.id.detailrv, "field 'mReView'");
    target.mReView = finder.castView(view, R.id.detailrv, "field 'mReView'");
    view = finder.findRequiredView(source, R.id.detail_coureserv, "field 'mCourseReView'");
    target.mCourseReView = finder.castView(view, R.id.detail_coureserv, "field 'mCourseReView'");
    view = finder.findRequiredView(source, R.id.trainer_more, "field 'trainer_more'");
    target.trainer_more = finder.castView(view, R.id.trainer_more, "field 'trainer_more'");
  }

  @Override
  public void unbind(T target) {
    target.mReView = null;
    target.mCourseReView = null;
    target.trainer_more = null;
  }
}
