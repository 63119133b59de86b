/*
 * Binds three views of ChannelListActivity by resource id: the RecyclerView, the empty-state
 * TextView and the SwipeRefreshLayout. bind looks up each view in source and casts it to the
 * field's type, and unbind clears the same three fields so the activity no longer holds the views.
 */
package com.selrolor.ui.activity.channel;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selrolor.R;

public class ChannelListActivity$$ViewBinder<T extends ChannelListActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails at bind time if the id is absent, so the layout needs all three ids.
    view = finder.findRequiredView(source, R.id.rv, "field 'rv'");
    target.rv = finder.castView(view, R.id.rv, "field 'rv'");
    view = finder.findRequiredView(source, R.id.no_data_tv, "field 'noDataTv'");
    target.noDataTv = finder.castView(view, R.id.no_data_tv, "field 'noDataTv'");
    view = finder.findRequiredView(source, R.id.swip, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swip, "field 'swipeRefreshLayout'");
  }

  @Override public void unbind(T target) {
    target.rv = null;
    target.noDataTv = null;
    target.swipeRefreshLayout = null;
  }
}
