/*
 * Binds the fragment's three views to its fields and clears them again. bind finds each id in the
 * source, fails if it is missing, casts the view to the field's type and assigns it. unbind sets
 * the same fields back to null.
 */
package com.selrolor.ui.fragment.community;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.selrolor.R;

public class CommunityMemsFragment$$ViewBinder<T extends CommunityMemsFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.rv, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.swip, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.swip, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.no_data_bg, "field 'noDataIv'");
    target.noDataIv = finder.castView(view, R.id.no_data_bg, "field 'noDataIv'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the fragment's references to the views once they are gone.
    target.recyclerView = null;
    target.refreshLayout = null;
    target.noDataIv = null;
  }
}
