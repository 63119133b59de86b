/*
 * Binds the login screen's nine view fields to the views in the inflated layout. bind looks up
 * each view by its resource ID through the finder, casts it to the field's declared type and
 * stores it in the target activity. unbind sets the same fields back to null. The binding can only
 * succeed once the layout holding these IDs has been set, because every lookup is required.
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
 * Generated code from Butter Knife. Do not modify!
 */
public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of lines first finds a required view, which fails with the quoted field description
   * when the ID is absent. It then casts that view to the type inferred from the field being
   * assigned, so a layout view of the wrong type fails here instead of at first use.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.account_et, "field 'accountEt'");
    target.accountEt = finder.castView(view, R.id.account_et, "field 'accountEt'");
    view = finder.findRequiredView(source, R.id.psw_et, "field 'pswEt'");
    target.pswEt = finder.castView(view, R.id.psw_et, "field 'pswEt'");
    view = finder.findRequiredView(source, R.id.user_protocol, "field 'userProtocol'");
    target.userProtocol = finder.castView(view, R.id.user_protocol, "field 'userProtocol'");
    view = finder.findRequiredView(source, R.id.fb_login_button, "field 'fb_login_btn'");
    target.fb_login_btn = finder.castView(view, R.id.fb_login_button, "field 'fb_login_btn'");
    view = finder.findRequiredView(source, R.id.choose_area_ll, "field 'chooseAreaLl'");
    target.chooseAreaLl = finder.castView(view, R.id.choose_area_ll, "field 'chooseAreaLl'");
    view = finder.findRequiredView(source, R.id.choose_area_tv, "field 'chooseAreaTv'");
    target.chooseAreaTv = finder.castView(view, R.id.choose_area_tv, "field 'chooseAreaTv'");
    view = finder.findRequiredView(source, R.id.account_login_btn, "field 'loginBtn'");
    target.loginBtn = finder.castView(view, R.id.account_login_btn, "field 'loginBtn'");
    view = finder.findRequiredView(source, R.id.remove_account_iv, "field 'removeAccountIv'");
    target.removeAccountIv = finder.castView(view, R.id.remove_account_iv, "field 'removeAccountIv'");
    view = finder.findRequiredView(source, R.id.remove_psw_iv, "field 'removePswIv'");
    target.removePswIv = finder.castView(view, R.id.remove_psw_iv, "field 'removePswIv'");
  }

  /**
   * Clears exactly the fields that bind assigned, so the activity keeps no view references; any
   * use of these fields before binding again will meet null.
   */
  @Override public void unbind(T target) {
    target.accountEt = null;
    target.pswEt = null;
    target.userProtocol = null;
    target.fb_login_btn = null;
    target.chooseAreaLl = null;
    target.chooseAreaTv = null;
    target.loginBtn = null;
    target.removeAccountIv = null;
    target.removePswIv = null;
  }
}
