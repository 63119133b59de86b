/*
 * Binds MsgPushListActivity's list, refresh layout and empty-state text fields to the views with
 * the rv, swip and no_data_tv ids. Each view is required and cast to the field's type, and unbind
 * sets the three fields to null.
 */
package com.selrolor.ui.activity.msg;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selrolor.R;

public class MsgPushListActivity$$ViewBinder<T extends MsgPushListActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
      View view;
      // A missing id makes binding fail at once, and the description names the field in that
      // error.
      view = (View) finder.findRequiredView(source, R.id.rv, "field 'rv'");
      target.rv = (RecyclerView) finder.castView(view, R.id.rv, "field 'rv'");
      view = (View) finder.findRequiredView(source, R.id.swip, "field 'swipeRefreshLayout'");
      target.swipeRefreshLayout = (SwipeRefreshLayout) finder.castView(view, R.id.swip, "field 'swipeRefreshLayout'");
      view = (View) finder.findRequiredView(source, R.id.no_data_tv, "field 'noDataTv'");
      target.noDataTv = (TextView) finder.castView(view, R.id.no_data_tv, "field 'noDataTv'");
    }

    @Override public void unbind(T target) {
      // After this the activity's view fields are null, so no list, refresh or empty-state code
      // may run after unbind.
      target.rv = null;
      target.swipeRefreshLayout = null;
      target.noDataTv = null;
    }
}
