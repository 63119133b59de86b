/*
 * Binds the single RecyclerView of a HomeCourseFragment's layout into its rv field, failing if the
 * id is missing, and clears the field on unbind.
 */
package com.selrolor.ui.fragment.course;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.selrolor.R;

public class HomeCourseFragment$$ViewBinder<T extends HomeCourseFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View rvView = (View) finder.findRequiredView(source, R.id.rv, "field 'rv'");
    target.rv = (RecyclerView) finder.castView(rvView, R.id.rv, "field 'rv'");
  }

  @Override
  public void unbind(T target) {
    target.rv = null;
  }
}
