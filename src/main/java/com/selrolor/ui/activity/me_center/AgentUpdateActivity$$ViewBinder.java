/*
 * Connects the agent-grade screen's fields to views in its inflated layout. bind looks up each
 * view by its id and casts it to the field's type, filling rv, gradeNameTv, avatarCiv,
 * swipeRefreshLayout and visitCardTv. unbind sets all five fields back to null.
 */
package com.selrolor.ui.activity.me_center;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selrolor.R;
import com.selrolor.widget.CircleImageView;

public class AgentUpdateActivity$$ViewBinder<T extends AgentUpdateActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * ButterKnife's findRequiredView fails when the id is not found in source. So every id used here
   * must exist in the activity's layout, or binding stops before the activity can use any field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv, "field 'rv'");
    target.rv = finder.castView(view, R.id.rv, "field 'rv'");
    view = finder.findRequiredView(source, R.id.grade_name_tv, "field 'gradeNameTv'");
    target.gradeNameTv = finder.castView(view, R.id.grade_name_tv, "field 'gradeNameTv'");
    view = finder.findRequiredView(source, R.id.avater_civ, "field 'avatarCiv'");
    target.avatarCiv = finder.castView(view, R.id.avater_civ, "field 'avatarCiv'");
    view = finder.findRequiredView(source, R.id.swip_refresh_layout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swip_refresh_layout, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.visit_card_tv, "field 'visitCardTv'");
    target.visitCardTv = finder.castView(view, R.id.visit_card_tv, "field 'visitCardTv'");
  }

  /**
   * Nulls every bound field so the activity no longer holds its views after unbinding. Fields must
   * not be touched after this call.
   */
  @Override public void unbind(T target) {
    target.rv = null;
    target.gradeNameTv = null;
    target.avatarCiv = null;
    target.swipeRefreshLayout = null;
    target.visitCardTv = null;
  }
}
