/*
 * bind finds the required view R.id.version_tv in source, casts it to TextView and assigns it to
 * versionTv. The field name is passed for the lookup message. unbind sets versionTv to null.
 */
package com.selrolor;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

// Generated code from Butter Knife. Do not modify!
public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.version_tv, "field 'versionTv'");
    target.versionTv = finder.<TextView>castView(view, R.id.version_tv, "field 'versionTv'");
  }

  @Override public void unbind(T target) {
    target.versionTv = null;
  }
}
