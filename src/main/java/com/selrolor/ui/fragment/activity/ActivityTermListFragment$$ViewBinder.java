/*
 * Attaches ActivityTermListFragment's list and swipe refresh layout to the views with matching ids
 * in the given source, with the finder failing if either is absent. On unbind it clears both
 * fields again, so the fragment keeps no view references.
 */
package com.selrolor.ui.fragment.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.selrolor.R;

public class ActivityTermListFragment$$ViewBinder<T extends ActivityTermListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_common_fragment, "field 'rv'");
    target.rv = finder.castView(view, R.id.rv_common_fragment, "field 'rv'");
    view = finder.findRequiredView(source, R.id.refresh_sfl, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh_sfl, "field 'refreshLayout'");
  }

  @Override
  public void unbind(T target) {
    target.rv = null;
    target.refreshLayout = null;
  }
}
