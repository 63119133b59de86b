/*
 * Binds the tab strip and view pager of a CourseTypeTabFragment's layout into its customTablayout
 * and viewPager fields, failing if either id is absent, and nulls both in unbind.
 */
package com.selrolor.ui.fragment.course;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.selrolor.R;
import com.selrolor.widget.base.CustomTablayout;

public class CourseTypeTabFragment$$ViewBinder<T extends CourseTypeTabFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View tabView = (View) finder.findRequiredView(source, R.id.type_ctl, "field 'customTablayout'");
    target.customTablayout = (CustomTablayout) finder.castView(tabView, R.id.type_ctl, "field 'customTablayout'");
    View pagerView = (View) finder.findRequiredView(source, R.id.type_view_pager, "field 'viewPager'");
    target.viewPager = (ViewPager) finder.castView(pagerView, R.id.type_view_pager, "field 'viewPager'");
  }

  @Override
  public void unbind(T target) {
    // Clearing both fields releases the fragment's hold on these views.
    target.customTablayout = null;
    target.viewPager = null;
  }
}
