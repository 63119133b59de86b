/*
 * Connects the donation screen's customTablayout and viewPager fields to their views by id. unbind
 * nulls both fields.
 */
package com.selrolor.ui.activity.me_center;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.selrolor.R;
import com.selrolor.widget.base.CustomTablayout;

public class DonateCenterActivity$$ViewBinder<T extends DonateCenterActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Both ids must exist in activity_common_tablayout, or findRequiredView fails and binding stops.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ctl, "field 'customTablayout'");
    target.customTablayout = finder.castView(view, R.id.ctl, "field 'customTablayout'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
  }

  @Override public void unbind(T target) {
    target.customTablayout = null;
    target.viewPager = null;
  }
}
