/*
 * Binds the single list view with id detailrv to the answer-detail activity's mReView field and
 * clears it on unbind. bind fails if that view is missing.
 */
package com.selrolor.ui.activity.trainer_hall;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.selrolor.R;

public class AQDetailActivity$$ViewBinder<T extends com.selrolor.ui.activity.trainer_hall.AQDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.detailrv, "field 'mReView'");
    target.mReView = (RecyclerView) finder.castView(view, R.id.detailrv, "field 'mReView'");
  }

  @Override
  public void unbind(T target) {
    target.mReView = null;
  }
}
