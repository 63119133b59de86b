/*
 * Copies views from a layout into the fields of a MemUpdateActivity and clears them again. bind
 * looks up ten required views by resource id and casts each one to its field's type. unbind sets
 * the same ten fields to null. Each step in bind is a find then a cast, with the field name passed
 * as text so that a failure can name the field.
 */
package com.selrolor.ui.activity.me_center;

import android.view.View;

import butterknife.ButterKnife;

import com.selrolor.R;

public class MemUpdateActivity$$ViewBinder<T extends MemUpdateActivity> implements ButterKnife.ViewBinder<T> {
  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv, "field 'rv'");
    target.rv = finder.castView(view, R.id.rv, "field 'rv'");
    view = finder.findRequiredView(source, R.id.grade_name_tv, "field 'gradeNameTv'");
    target.gradeNameTv = finder.castView(view, R.id.grade_name_tv, "field 'gradeNameTv'");
    view = finder.findRequiredView(source, R.id.invisit_card_ll, "field 'inviteLl'");
    target.inviteLl = finder.castView(view, R.id.invisit_card_ll, "field 'inviteLl'");
    view = finder.findRequiredView(source, R.id.avater_civ, "field 'avatarCiv'");
    target.avatarCiv = finder.castView(view, R.id.avater_civ, "field 'avatarCiv'");
    view = finder.findRequiredView(source, R.id.date_tv, "field 'dateTv'");
    target.dateTv = finder.castView(view, R.id.date_tv, "field 'dateTv'");
    view = finder.findRequiredView(source, R.id.me_info_fl, "field 'meInfoFl'");
    target.meInfoFl = finder.castView(view, R.id.me_info_fl, "field 'meInfoFl'");
    view = finder.findRequiredView(source, R.id.swip_refresh_layout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swip_refresh_layout, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.no_data_bg, "field 'no_data_bg'");
    target.no_data_bg = finder.castView(view, R.id.no_data_bg, "field 'no_data_bg'");
    view = finder.findRequiredView(source, R.id.no_data_tv, "field 'no_data_tv'");
    target.no_data_tv = finder.castView(view, R.id.no_data_tv, "field 'no_data_tv'");
    view = finder.findRequiredView(source, R.id.mem_icon, "field 'mem_icon'");
    target.mem_icon = finder.castView(view, R.id.mem_icon, "field 'mem_icon'");
  }

  /**
   * Nulls exactly the fields bind assigned, so the activity holds none of those views afterwards.
   * Any field added to bind must also be cleared here.
   */
  @Override public void unbind(T target) {
    target.rv = null;
    target.gradeNameTv = null;
    target.inviteLl = null;
    target.avatarCiv = null;
    target.dateTv = null;
    target.meInfoFl = null;
    target.swipeRefreshLayout = null;
    target.no_data_bg = null;
    target.no_data_tv = null;
    target.mem_icon = null;
  }
}
