/*
 * Connects TrainerCategoryFg's tab strip and view pager fields to their views and nulls both
 * fields again in unbind.
 */
package com.selrolor.ui.fragment.trainer_hall;

import android.view.View;

import butterknife.ButterKnife;

import com.selrolor.R;

public class TrainerCategoryFg$$ViewBinder<T extends TrainerCategoryFg> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.custom_tab, "field 'customTablayout'");
    target.customTablayout = finder.castView(view, R.id.custom_tab, "field 'customTablayout'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
  }

  @Override public void unbind(T target) {
    target.customTablayout = null;
    target.viewPager = null;
  }
}
