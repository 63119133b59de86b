/*
 * Binds the settings screen's current version text view to its field, failing with the quoted
 * field name when the id is missing, and sets it to null on unbind.
 */
package com.selrolor.ui.activity.me_center;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selrolor.R;

public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.current_version_tv, "field 'currentVerTv'");
    target.currentVerTv = finder.castView(view, R.id.current_version_tv, "field 'currentVerTv'");
  }

  @Override
  public void unbind(T target) {
    target.currentVerTv = null;
  }
}
