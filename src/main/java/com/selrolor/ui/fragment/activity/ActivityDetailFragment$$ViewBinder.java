/*
 * Attaches ActivityDetailFragment's web view, image, title, price, sign-up count and no-data text
 * to the views with matching ids in the given source. The finder fails if any required view is
 * absent.
 */
package com.selrolor.ui.fragment.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.selrolor.R;

public class ActivityDetailFragment$$ViewBinder<T extends ActivityDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.html_wb, "field 'htmlWb'");
    target.htmlWb = finder.castView(view, R.id.html_wb, "field 'htmlWb'");
    view = finder.findRequiredView(source, R.id.img_iv, "field 'imgIV'");
    target.imgIV = finder.castView(view, R.id.img_iv, "field 'imgIV'");
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.price_tv, "field 'priceTv'");
    target.priceTv = finder.castView(view, R.id.price_tv, "field 'priceTv'");
    view = finder.findRequiredView(source, R.id.sign_num_tv, "field 'signNumTv'");
    target.signNumTv = finder.castView(view, R.id.sign_num_tv, "field 'signNumTv'");
    view = finder.findRequiredView(source, R.id.no_data_tv, "field 'noDataTv'");
    target.noDataTv = finder.castView(view, R.id.no_data_tv, "field 'noDataTv'");
  }

  @Override
  public void unbind(T target) {
    // Clearing all six fields lets the fragment drop its view references after unbind; reading any
    // of them before the next bind gives null.
    target.htmlWb = null;
    target.imgIV = null;
    target.titleTv = null;
    target.priceTv = null;
    target.signNumTv = null;
    target.noDataTv = null;
  }
}
