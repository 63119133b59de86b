/*
 * Copies the poster screen's background image, QR image and card container from the inflated
 * layout into the activity's fields, and sets them back to null on unbind. Each lookup is
 * required, so an id missing from the layout fails with the quoted field text.
 */
package com.selrolor.ui.activity.me_center;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.selrolor.R;

public class PosterShareActivity$$ViewBinder<T extends PosterShareActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bk_iv, "field 'bkIv'");
    target.bkIv = finder.castView(view, R.id.bk_iv, "field 'bkIv'");
    view = finder.findRequiredView(source, R.id.code_iv, "field 'codeIv'");
    target.codeIv = finder.castView(view, R.id.code_iv, "field 'codeIv'");
    view = finder.findRequiredView(source, R.id.card_rl, "field 'cardRl'");
    target.cardRl = finder.castView(view, R.id.card_rl, "field 'cardRl'");
  }

  @Override
  public void unbind(T target) {
    target.bkIv = null;
    target.codeIv = null;
    target.cardRl = null;
  }
}
