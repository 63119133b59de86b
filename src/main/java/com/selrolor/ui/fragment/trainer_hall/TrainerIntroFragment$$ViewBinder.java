/*
 * Connects the intro screen's web view, empty-state image and empty-state text to a
 * TrainerIntroFragment by looking each one up by id and casting it. unbind clears all three fields
 * so no view references outlive the layout.
 */
package com.selrolor.ui.fragment.trainer_hall;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selrolor.R;
import com.selrolor.utils.WebViewExt;

public class TrainerIntroFragment$$ViewBinder<T extends TrainerIntroFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.web_view, "field 'webViewExt'");
    target.webViewExt = finder.castView(view, R.id.web_view, "field 'webViewExt'");
    view = finder.findRequiredView(source, R.id.no_data_bg, "field 'no_data_bgIv'");
    target.no_data_bgIv = finder.castView(view, R.id.no_data_bg, "field 'no_data_bgIv'");
    view = finder.findRequiredView(source, R.id.no_data_tv, "field 'no_data_tv'");
    target.no_data_tv = finder.castView(view, R.id.no_data_tv, "field 'no_data_tv'");
  }

  @Override
  public void unbind(T target) {
    target.webViewExt = null;
    target.no_data_bgIv = null;
    target.no_data_tv = null;
  }
}
