/*
 * Binds the recycler list and the swipe-refresh container of a LiveShareContriFragment: bind finds
 * each view by layout id in source, casts it to the field's type and stores it, failing if either
 * view is missing, and unbind sets both fields back to null.
 */
package com.selrolor.ui.activity.live_package;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.selrolor.R;

public class LiveShareContriFragment$$ViewBinder<T extends LiveShareContriFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.srl_refresh, "field 'srlRefresh'");
    target.srlRefresh = finder.castView(view, R.id.srl_refresh, "field 'srlRefresh'");
  }

  @Override
  public void unbind(T target) {
    target.recyclerView = null;
    target.srlRefresh = null;
  }
}
