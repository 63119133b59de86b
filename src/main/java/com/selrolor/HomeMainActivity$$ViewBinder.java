/*
 * bind finds the required view R.id.tabLayout in source, casts it to CommonTabLayout and stores it
 * in the activity's tabLayout field. The field name in the message identifies a missing view.
 * unbind sets the field back to null.
 */
package com.selrolor;

import android.view.View;

import butterknife.ButterKnife;

import com.flyco.tablayout.CommonTabLayout;

// Generated code from Butter Knife. Do not modify!
public class HomeMainActivity$$ViewBinder<T extends HomeMainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'");
    target.tabLayout = finder.<CommonTabLayout>castView(view, R.id.tabLayout, "field 'tabLayout'");
  }

  @Override public void unbind(T target) {
    target.tabLayout = null;
  }
}
