/*
 * Connects the new-password screen's prompt text, password field and next button to views found by
 * id in the given source, casting each to its field type. unbind sets all three fields back to
 * null. Every lookup is required, so bind fails if the layout lacks any of the ids.
 */
package com.selrolor.ui.activity.login_flow;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selrolor.R;

/**
 * 忘记密码，设置新密码
 */
public class SetNewPswActivity$$ViewBinder<T extends SetNewPswActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.set_count_tv, "field 'setCountTv'");
    target.setCountTv = (TextView) finder.castView(view, R.id.set_count_tv, "field 'setCountTv'");
    view = (View) finder.findRequiredView(source, R.id.new_psw_et, "field 'newPswEt'");
    target.newPswEt = (EditText) finder.castView(view, R.id.new_psw_et, "field 'newPswEt'");
    view = (View) finder.findRequiredView(source, R.id.next_step_btn, "field 'nextStepBtn'");
    target.nextStepBtn = (Button) finder.castView(view, R.id.next_step_btn, "field 'nextStepBtn'");
  }

  @Override public void unbind(T target) {
    target.setCountTv = null;
    target.newPswEt = null;
    target.nextStepBtn = null;
  }
}
