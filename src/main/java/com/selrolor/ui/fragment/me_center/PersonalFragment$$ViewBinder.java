/*
 * Copies the menu grid, the vertical menu list and the pull-to-refresh layout from the inflated
 * layout into the fragment's fields, and clears them on unbind.
 */
package com.selrolor.ui.fragment.me_center;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.selrolor.R;

public class PersonalFragment$$ViewBinder<T extends PersonalFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each required lookup fails with a message naming the field when its id is missing, so the
    // fragment can use these fields without checks after bind.
    view = finder.findRequiredView(source, R.id.grid_rv, "field 'gridRv'");
    target.gridRv = finder.castView(view, R.id.grid_rv, "field 'gridRv'");
    view = finder.findRequiredView(source, R.id.vertical_rv, "field 'verticalRv'");
    target.verticalRv = finder.castView(view, R.id.vertical_rv, "field 'verticalRv'");
    view = finder.findRequiredView(source, R.id.swip_refresh_layout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swip_refresh_layout, "field 'swipeRefreshLayout'");
  }

  @Override
  public void unbind(T target) {
    target.gridRv = null;
    target.verticalRv = null;
    target.swipeRefreshLayout = null;
  }
}
