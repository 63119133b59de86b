/*
 * Connects the trainer list's RecyclerView and SwipeRefreshLayout to a TrainerListFg by looking up
 * each id and casting it. unbind nulls both fields so the fragment keeps no views after its layout
 * goes away.
 */
package com.selrolor.ui.fragment.trainer_hall;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.selrolor.R;

public class TrainerListFg$$ViewBinder<T extends TrainerListFg> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv, "field 'rv'");
    target.rv = finder.castView(view, R.id.rv, "field 'rv'");
    view = finder.findRequiredView(source, R.id.swip_refresh_layout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swip_refresh_layout, "field 'swipeRefreshLayout'");
  }

  @Override
  public void unbind(T target) {
    target.rv = null;
    target.swipeRefreshLayout = null;
  }
}
