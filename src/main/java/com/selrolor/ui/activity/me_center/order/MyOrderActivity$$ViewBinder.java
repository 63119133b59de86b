/*
 * Binds the two views of the order tab screen into its target. bind looks up each required view by
 * id in source and casts it into the matching field, and unbind clears both fields so the target
 * keeps no view references after unbinding.
 */
package com.selrolor.ui.activity.me_center.order;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.selrolor.R;
import com.selrolor.widget.base.CustomTablayout;

public class MyOrderActivity$$ViewBinder<T extends com.selrolor.ui.activity.me_center.order.MyOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ctl, "field 'customTablayout'");
    target.customTablayout = finder.castView(view, R.id.ctl, "field 'customTablayout'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
  }

  @Override
  public void unbind(T target) {
    target.customTablayout = null;
    target.viewPager = null;
  }
}
