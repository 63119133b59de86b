/*
 * Wires GetVerifyCodeActivity's eight view fields. For each one, bind finds the required view by
 * id in source, casts it to the field's type and assigns it on the target. unbind sets the same
 * eight fields back to null.
 */
package com.selrolor.ui.activity.login_flow;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selrolor.R;

public class GetVerifyCodeActivity$$ViewBinder<T extends com.selrolor.ui.activity.login_flow.GetVerifyCodeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The last argument of each lookup names the target field; ButterKnife uses that text in the
    // error it raises when a required view is missing or has the wrong type.
    View view;
    view = finder.findRequiredView(source, R.id.get_code_tv, "field 'getCodeTv'");
    target.getCodeTv = finder.castView(view, R.id.get_code_tv, "field 'getCodeTv'");
    // The resource id is spelled vertify_code_et while the field is verifyCodeEt; fields are
    // paired with views by explicit id, so the names need not match.
    view = finder.findRequiredView(source, R.id.vertify_code_et, "field 'verifyCodeEt'");
    target.verifyCodeEt = finder.castView(view, R.id.vertify_code_et, "field 'verifyCodeEt'");
    view = finder.findRequiredView(source, R.id.phone_num_et, "field 'phoneNumEt'");
    target.phoneNumEt = finder.castView(view, R.id.phone_num_et, "field 'phoneNumEt'");
    view = finder.findRequiredView(source, R.id.area_name_tv, "field 'areaNameTv'");
    target.areaNameTv = finder.castView(view, R.id.area_name_tv, "field 'areaNameTv'");
    // Likewise, the country_code_tv view is stored in the areaCodeTv field.
    view = finder.findRequiredView(source, R.id.country_code_tv, "field 'areaCodeTv'");
    target.areaCodeTv = finder.castView(view, R.id.country_code_tv, "field 'areaCodeTv'");
    view = finder.findRequiredView(source, R.id.choose_area_ll, "field 'chooseAreaLl'");
    target.chooseAreaLl = finder.castView(view, R.id.choose_area_ll, "field 'chooseAreaLl'");
    view = finder.findRequiredView(source, R.id.next_step_btn, "field 'nextStepBtn'");
    target.nextStepBtn = finder.castView(view, R.id.next_step_btn, "field 'nextStepBtn'");
    view = finder.findRequiredView(source, R.id.remove_account_iv, "field 'removeAccountIv'");
    target.removeAccountIv = finder.castView(view, R.id.remove_account_iv, "field 'removeAccountIv'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields here drops the target's references to views it no longer uses.
    target.getCodeTv = null;
    target.verifyCodeEt = null;
    target.phoneNumEt = null;
    target.areaNameTv = null;
    target.areaCodeTv = null;
    target.chooseAreaLl = null;
    target.nextStepBtn = null;
    target.removeAccountIv = null;
  }
}
