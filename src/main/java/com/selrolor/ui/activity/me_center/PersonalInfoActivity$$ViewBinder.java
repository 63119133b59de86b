/*
 * Connects the personal-info screen's layout views to the activity's fields and click handling.
 * bind looks up each required view by id in source and casts it into the matching field of target.
 * For the avatar, gender and birth views it also installs a listener that forwards clicks to
 * target.onClick. unbind clears the nine fields that bind set.
 */
package com.selrolor.ui.activity.me_center;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selrolor.R;

public class PersonalInfoActivity$$ViewBinder<T extends com.selrolor.ui.activity.me_center.PersonalInfoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The same local view is reused for each lookup, and each lookup is followed by a cast into the
   * field. The description string names the field, and the method where one exists, so a failure
   * points at the binding that needed it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from source, so the layout must contain every
    // one of these views.
    view = finder.findRequiredView(source, R.id.avater_civ, "field 'avatarCiv' and method 'onClick'");
    target.avatarCiv = finder.castView(view, R.id.avater_civ, "field 'avatarCiv'");
    // DebouncingOnClickListener ignores repeat clicks fired in quick succession, so a double tap
    // opens only one picker or dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.nick_et, "field 'nickEt'");
    target.nickEt = finder.castView(view, R.id.nick_et, "field 'nickEt'");
    view = finder.findRequiredView(source, R.id.name_et, "field 'nameEt'");
    target.nameEt = finder.castView(view, R.id.name_et, "field 'nameEt'");
    view = finder.findRequiredView(source, R.id.companny_et, "field 'companyEt'");
    target.companyEt = finder.castView(view, R.id.companny_et, "field 'companyEt'");
    view = finder.findRequiredView(source, R.id.occupation_et, "field 'occupationEt'");
    target.occupationEt = finder.castView(view, R.id.occupation_et, "field 'occupationEt'");
    view = finder.findRequiredView(source, R.id.gender_tv, "field 'genderTv' and method 'onClick'");
    target.genderTv = finder.castView(view, R.id.gender_tv, "field 'genderTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.birth_tv, "field 'birthTv' and method 'onClick'");
    target.birthTv = finder.castView(view, R.id.birth_tv, "field 'birthTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.phonenum_tv, "field 'phoneNumberTv'");
    target.phoneNumberTv = finder.castView(view, R.id.phonenum_tv, "field 'phoneNumberTv'");
    view = finder.findRequiredView(source, R.id.save_btn, "field 'saveBtn'");
    target.saveBtn = finder.castView(view, R.id.save_btn, "field 'saveBtn'");
  }

  /**
   * Only the field references are cleared; the listeners set in bind stay attached to the views
   * themselves.
   */
  @Override public void unbind(T target) {
    target.avatarCiv = null;
    target.nickEt = null;
    target.nameEt = null;
    target.companyEt = null;
    target.occupationEt = null;
    target.genderTv = null;
    target.birthTv = null;
    target.phoneNumberTv = null;
    target.saveBtn = null;
  }
}
