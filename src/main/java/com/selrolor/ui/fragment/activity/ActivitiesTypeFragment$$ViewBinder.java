/*
 * Attaches ActivitiesTypeFragment's tab layout, view pager and layout-switch checkbox to the views
 * with matching ids in the given source, with the finder failing if any of them is absent. On
 * unbind it clears those three fields again, so the fragment keeps no view references.
 */
package com.selrolor.ui.fragment.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.selrolor.R;

public class ActivitiesTypeFragment$$ViewBinder<T extends ActivitiesTypeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ctl, "field 'customTablayout'");
    target.customTablayout = finder.castView(view, R.id.ctl, "field 'customTablayout'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.switch_cb, "field 'swithCb'");
    target.swithCb = finder.castView(view, R.id.switch_cb, "field 'swithCb'");
  }

  @Override
  public void unbind(T target) {
    target.customTablayout = null;
    target.viewPager = null;
    target.swithCb = null;
  }
}
