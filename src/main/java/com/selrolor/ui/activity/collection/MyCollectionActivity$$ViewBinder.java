/*
 * Binds the tab bar and the ViewPager of MyCollectionActivity by resource id, and clears both
 * fields on unbind.
 */
package com.selrolor.ui.activity.collection;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.selrolor.R;
import com.selrolor.widget.base.CustomTablayout;

public class MyCollectionActivity$$ViewBinder<T extends MyCollectionActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Both ids are required: a missing view fails binding, and castView casts the view to the
    // field's declared type.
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
