/*
 * Binds the single rv field to its layout view by id and nulls it on unbind. The lookup fails with
 * an error if the id is missing.
 */
package com.selrolor.ui.activity.couse_detail;

import android.view.View;

import butterknife.ButterKnife;

import com.selrolor.R;

public class MusicListActivity$$ViewBinder<T extends com.selrolor.ui.activity.couse_detail.MusicListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv, "field 'rv'");
    target.rv = finder.castView(view, R.id.rv, "field 'rv'");
  }

  @Override
  public void unbind(T target) {
    target.rv = null;
  }
}
