/*
 * Connects the registration screen's ten view fields to the views in an inflated layout, and later
 * releases them. bind looks up each view by its resource id in the given source, casts it to the
 * field's declared widget type and stores it on the target. unbind clears the same ten fields.
 * bind must run after the layout has been set, because every lookup is required and fails on a
 * missing view.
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

/**
 * 注册
 */
public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls first requires the view to exist, then checks that it is the expected
   * widget class. The quoted string names the field, so an error about a missing id or a wrong
   * type points at that field. The order of the pairs does not matter, since each field is set on
   * its own.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.get_code_tv, "field 'getCodeTv'");
    target.getCodeTv = (TextView) finder.castView(view, R.id.get_code_tv, "field 'getCodeTv'");
    view = (View) finder.findRequiredView(source, R.id.account_et, "field 'accountEt'");
    target.accountEt = (EditText) finder.castView(view, R.id.account_et, "field 'accountEt'");
    view = (View) finder.findRequiredView(source, R.id.psw_et, "field 'pswEt'");
    target.pswEt = (EditText) finder.castView(view, R.id.psw_et, "field 'pswEt'");
    view = (View) finder.findRequiredView(source, R.id.vertify_code_et, "field 'verifyCodeEt'");
    target.verifyCodeEt = (EditText) finder.castView(view, R.id.vertify_code_et, "field 'verifyCodeEt'");
    view = (View) finder.findRequiredView(source, R.id.user_protocol, "field 'userProtocol'");
    target.userProtocol = (TextView) finder.castView(view, R.id.user_protocol, "field 'userProtocol'");
    view = (View) finder.findRequiredView(source, R.id.choose_area_ll, "field 'chooseAreaLl'");
    target.chooseAreaLl = (LinearLayout) finder.castView(view, R.id.choose_area_ll, "field 'chooseAreaLl'");
    view = (View) finder.findRequiredView(source, R.id.choose_area_tv, "field 'chooseAreaTv'");
    target.chooseAreaTv = (TextView) finder.castView(view, R.id.choose_area_tv, "field 'chooseAreaTv'");
    view = (View) finder.findRequiredView(source, R.id.register_btn, "field 'registerBtn'");
    target.registerBtn = (Button) finder.castView(view, R.id.register_btn, "field 'registerBtn'");
    view = (View) finder.findRequiredView(source, R.id.remove_account_iv, "field 'removeAccountIv'");
    target.removeAccountIv = (ImageView) finder.castView(view, R.id.remove_account_iv, "field 'removeAccountIv'");
    view = (View) finder.findRequiredView(source, R.id.remove_psw_iv, "field 'removePswIv'");
    target.removePswIv = (ImageView) finder.castView(view, R.id.remove_psw_iv, "field 'removePswIv'");
  }

  /**
   * Setting every bound field to null drops the activity's references to its views, so any use of
   * these fields before another bind sees null.
   */
  @Override public void unbind(T target) {
    target.getCodeTv = null;
    target.accountEt = null;
    target.pswEt = null;
    target.verifyCodeEt = null;
    target.userProtocol = null;
    target.chooseAreaLl = null;
    target.chooseAreaTv = null;
    target.registerBtn = null;
    target.removeAccountIv = null;
    target.removePswIv = null;
  }
}
