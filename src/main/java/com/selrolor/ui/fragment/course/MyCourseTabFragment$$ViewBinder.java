/*
 * Binds the tab strip and pager views by id onto the fragment's fields and nulls them on unbind.
 * After unbind the fragment keeps no reference to the destroyed views.
 */
package com.selrolor.ui.fragment.course;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.selrolor.R;
import com.selrolor.widget.base.CustomTablayout;

public class MyCourseTabFragment$$ViewBinder<T extends MyCourseTabFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with the quoted field name when the id is absent, so
    // fragment_course_tablayout must contain both ids.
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
