/*
 * Connects the question list screen's tab layout and pager fields to their views by id. unbind
 * clears both fields.
 */
package com.selrolor.ui.activity.me_center;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.selrolor.R;
import com.selrolor.widget.base.CustomTablayout;

public class MeAQListActivity$$ViewBinder<T extends MeAQListActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The ids ask_learn_ctl and ask_learn_state must exist in activity_me_center_ask_learn, or
   * findRequiredView fails.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ask_learn_ctl, "field 'mTlTeacherState'");
    target.mTlTeacherState = finder.castView(view, R.id.ask_learn_ctl, "field 'mTlTeacherState'");
    view = finder.findRequiredView(source, R.id.ask_learn_state, "field 'mVpTeacherState'");
    target.mVpTeacherState = finder.castView(view, R.id.ask_learn_state, "field 'mVpTeacherState'");
  }

  @Override public void unbind(T target) {
    target.mTlTeacherState = null;
    target.mVpTeacherState = null;
  }
}
