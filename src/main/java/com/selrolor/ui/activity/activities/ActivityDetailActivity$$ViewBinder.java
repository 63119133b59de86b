/*
 * Connects the detail screen's seven views to the target's fields by id, and unbind clears the
 * same fields. Every lookup is required, so a layout without one of these ids fails during bind,
 * and the field name in the message shows which one.
 */
package com.selrolor.ui.activity.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.selrolor.R;

public class ActivityDetailActivity$$ViewBinder<T extends com.selrolor.ui.activity.activities.ActivityDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each view is first found by id, then cast to the field's declared type, e.g. R.id.go_to_buy
    // becomes the Button joinBtn.
    view = finder.findRequiredView(source, R.id.ctl, "field 'customTablayout'");
    target.customTablayout = finder.castView(view, R.id.ctl, "field 'customTablayout'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.collect_layout, "field 'collect_layout'");
    target.collect_layout = finder.castView(view, R.id.collect_layout, "field 'collect_layout'");
    view = finder.findRequiredView(source, R.id.collect_tv, "field 'collect_tv'");
    target.collect_tv = finder.castView(view, R.id.collect_tv, "field 'collect_tv'");
    view = finder.findRequiredView(source, R.id.collect_img, "field 'collect_img'");
    target.collect_img = finder.castView(view, R.id.collect_img, "field 'collect_img'");
    view = finder.findRequiredView(source, R.id.go_to_buy, "field 'joinBtn'");
    target.joinBtn = finder.castView(view, R.id.go_to_buy, "field 'joinBtn'");
    view = finder.findRequiredView(source, R.id.share_layout, "field 'shareRl'");
    target.shareRl = finder.castView(view, R.id.share_layout, "field 'shareRl'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields lets the views be released once the screen is gone; the target must not
    // use them after this.
    target.customTablayout = null;
    target.viewPager = null;
    target.collect_layout = null;
    target.collect_tv = null;
    target.collect_img = null;
    target.joinBtn = null;
    target.shareRl = null;
  }
}
