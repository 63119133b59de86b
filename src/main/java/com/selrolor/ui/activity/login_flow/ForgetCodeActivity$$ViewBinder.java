/*
 * Wires ForgetCodeActivity's three view fields to its layout: bind looks up each id as a required
 * view, casts it to the field's type and stores it on the target, and unbind clears the same three
 * fields.
 */
package com.selrolor.ui.activity.login_flow;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.selrolor.R;

public class ForgetCodeActivity$$ViewBinder<T extends com.selrolor.ui.activity.login_flow.ForgetCodeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.delete_iv, "field 'deleteIv'");
    target.deleteIv = finder.castView(view, R.id.delete_iv, "field 'deleteIv'");
    view = finder.findRequiredView(source, R.id.account_et, "field 'accountEt'");
    target.accountEt = finder.castView(view, R.id.account_et, "field 'accountEt'");
    view = finder.findRequiredView(source, R.id.next_step_btn, "field 'nextStepBtn'");
    target.nextStepBtn = finder.castView(view, R.id.next_step_btn, "field 'nextStepBtn'");
  }

  @Override
  public void unbind(T target) {
    // Nulling every field bound above drops the target's references to its views once it is
    // unbound.
    target.deleteIv = null;
    target.accountEt = null;
    target.nextStepBtn = null;
  }
}
