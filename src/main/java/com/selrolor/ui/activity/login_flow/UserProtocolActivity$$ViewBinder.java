/*
 * Looks up the view with id web_view in the given source, casts it to WebViewExt and stores it in
 * the protocol screen's field; unbind clears that field again.
 */
package com.selrolor.ui.activity.login_flow;

import android.view.View;

import butterknife.ButterKnife;

import com.selrolor.R;
import com.selrolor.utils.WebViewExt;

/**
 * 用户协议
 */

public class UserProtocolActivity$$ViewBinder<T extends UserProtocolActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.web_view, "field 'webViewExt'");
    target.webViewExt = (WebViewExt) finder.castView(view, R.id.web_view, "field 'webViewExt'");
  }

  @Override public void unbind(T target) {
    target.webViewExt = null;
  }
}
