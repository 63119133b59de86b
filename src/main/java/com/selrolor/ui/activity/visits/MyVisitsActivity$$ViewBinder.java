/*
 * Binds the two views that MyVisitsActivity needs. bind finds each id in the source, casts the
 * view to the field's type and assigns it to the field, and unbind sets both fields back to null.
 */
package com.selrolor.ui.activity.visits;

import android.view.View;

import butterknife.ButterKnife;

import com.selrolor.R;

public class MyVisitsActivity$$ViewBinder<T extends com.selrolor.ui.activity.visits.MyVisitsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name when the id is missing, so a layout
    // without ctl or view_pager cannot be bound.
    view = (View) finder.findRequiredView(source, R.id.ctl, "field 'customTablayout'");
    target.customTablayout = (com.selrolor.widget.base.CustomTablayout) finder.castView(view, R.id.ctl, "field 'customTablayout'");
    view = (View) finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = (android.support.v4.view.ViewPager) finder.castView(view, R.id.view_pager, "field 'viewPager'");
  }

  @Override
  public void unbind(T target) {
    target.customTablayout = null;
    target.viewPager = null;
  }
}
