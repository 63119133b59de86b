/*
 * Binds the live preview screen's views to the fields of a LivePreviewActivity and later clears
 * them. bind looks up each view by its layout id in source, casts it to the declared type of the
 * target field and stores it on the target. unbind sets the same eleven fields back to null. The
 * field names quoted in the description strings are the fields declared on LivePreviewActivity.
 */
package com.selrolor.ui.activity.live_package;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selrolor.R;
import com.selrolor.widget.CircleImageView;
import com.selrolor.widget.base.CustomTablayout;

public class LivePreviewActivity$$ViewBinder<T extends LivePreviewActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Every lookup goes through findRequiredView, which fails with the quoted field description
    // when the id is absent from source, so all these views must exist in the layout; castView
    // then casts to the type of the field being assigned.
    View view;
    view = finder.findRequiredView(source, R.id.course_tab, "field 'courseTab'");
    target.courseTab = finder.castView(view, R.id.course_tab, "field 'courseTab'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.bundle_detail_image, "field 'bundleIv'");
    target.bundleIv = finder.castView(view, R.id.bundle_detail_image, "field 'bundleIv'");
    view = finder.findRequiredView(source, R.id.ava_civ, "field 'avaterCiv'");
    target.avaterCiv = finder.castView(view, R.id.ava_civ, "field 'avaterCiv'");
    view = finder.findRequiredView(source, R.id.tv_interact_name, "field 'interact_name'");
    target.interact_name = finder.castView(view, R.id.tv_interact_name, "field 'interact_name'");
    // The view with the start-time id is stored in interact_tv, which the activity fills with the
    // formatted live start time.
    view = finder.findRequiredView(source, R.id.tv_interact_time, "field 'interact_tv'");
    target.interact_tv = finder.castView(view, R.id.tv_interact_time, "field 'interact_tv'");
    view = finder.findRequiredView(source, R.id.live_min, "field 'live_min'");
    target.live_min = finder.castView(view, R.id.live_min, "field 'live_min'");
    view = finder.findRequiredView(source, R.id.live_hour, "field 'live_hour'");
    target.live_hour = finder.castView(view, R.id.live_hour, "field 'live_hour'");
    view = finder.findRequiredView(source, R.id.live_mils, "field 'live_mils'");
    target.live_mils = finder.castView(view, R.id.live_mils, "field 'live_mils'");
    view = finder.findRequiredView(source, R.id.live_share_img, "field 'live_share_img'");
    target.live_share_img = finder.castView(view, R.id.live_share_img, "field 'live_share_img'");
    view = finder.findRequiredView(source, R.id.day_unit_tv, "field 'dayUnitTv'");
    target.dayUnitTv = finder.castView(view, R.id.day_unit_tv, "field 'dayUnitTv'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the references lets the views be released once the target is unbound; any later
    // code touching these fields sees null.
    target.courseTab = null;
    target.viewPager = null;
    target.bundleIv = null;
    target.avaterCiv = null;
    target.interact_name = null;
    target.interact_tv = null;
    target.live_min = null;
    target.live_hour = null;
    target.live_mils = null;
    target.live_share_img = null;
    target.dayUnitTv = null;
  }
}
