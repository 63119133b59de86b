/*
 * Connects MyProfitsActivity's tab bar and pager fields to the ctl and view_pager views, and
 * clears them on unbind. Each view is found with findRequiredView and cast to the field's type
 * before it is assigned. unbind nulls both fields so the activity drops its view references.
 */
package com.selrolor.ui.activity.me_center;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.selrolor.R;
import com.selrolor.widget.base.CustomTablayout;

public class MyProfitsActivity$$ViewBinder<T extends MyProfitsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ctl, "field 'customTablayout'");
    target.customTablayout = (CustomTablayout) finder.castView(view, R.id.ctl, "field 'customTablayout'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = (ViewPager) finder.castView(view, R.id.view_pager, "field 'viewPager'");
  }

  @Override
  public void unbind(T target) {
    target.customTablayout = null;
    target.viewPager = null;
  }
}
