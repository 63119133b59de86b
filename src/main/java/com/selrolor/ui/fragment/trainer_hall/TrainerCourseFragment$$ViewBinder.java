/*
 * Connects the three views of the trainer course layout to a TrainerCourseFragment. bind looks up
 * each view by id in the source, casts it to the field's type and stores it on the target. unbind
 * clears the same three fields, so the fragment holds no view references once its layout is
 * released.
 */
package com.selrolor.ui.fragment.trainer_hall;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selrolor.R;

public class TrainerCourseFragment$$ViewBinder<T extends TrainerCourseFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv, "field 'rv'");
    target.rv = finder.castView(view, R.id.rv, "field 'rv'");
    view = finder.findRequiredView(source, R.id.swip_refresh_layout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swip_refresh_layout, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.no_data_tv, "field 'no_data_tv'");
    target.no_data_tv = finder.castView(view, R.id.no_data_tv, "field 'no_data_tv'");
  }

  @Override
  public void unbind(T target) {
    target.rv = null;
    target.swipeRefreshLayout = null;
    target.no_data_tv = null;
  }
}
