/*
 * Wires BundleDetailActivity's view fields to the views of its inflated layout and clears them
 * again. bind looks up each id in source through the finder and stores the cast view in the
 * matching package-visible field of the target, and unbind sets the same twenty-five fields back
 * to null. bind must run after the layout is set and before the activity reads any field, because
 * the activity uses the fields directly with no null checks. Each field is paired with exactly one
 * id, and the quoted text in each call names that field in any error the finder raises.
 */
package com.selrolor.ui.activity.couse_detail;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selrolor.R;
import com.selrolor.widget.ContentViewPager;
import com.selrolor.widget.base.CustomTablayout;

/**
 * Typed on T, so the same binder serves BundleDetailActivity and any subclass of it. It keeps no
 * state of its own between bind and unbind.
 */
public class BundleDetailActivity$$ViewBinder<T extends BundleDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Scratch variable reused for every lookup. Each lookup overwrites it before the cast stores
    // the result, so this method holds no view once it returns.
    View view;
    // Every lookup here is required. If source has no view with this id, findRequiredView throws
    // with the quoted field name and no later field is bound. castView likewise fails when the
    // view's class does not fit the field's type.
    view = finder.findRequiredView(source, R.id.course_tab, "field 'courseTab'");
    target.courseTab = finder.castView(view, R.id.course_tab, "field 'courseTab'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
    // share_tv holds the view with id share_layout, which the activity declares as a
    // RelativeLayout. When tracing which view a field refers to, go by the id, not the field name.
    view = finder.findRequiredView(source, R.id.share_layout, "field 'share_tv'");
    target.share_tv = finder.castView(view, R.id.share_layout, "field 'share_tv'");
    view = finder.findRequiredView(source, R.id.sharereplce_layout, "field 'shareReplaceLl'");
    target.shareReplaceLl = finder.castView(view, R.id.sharereplce_layout, "field 'shareReplaceLl'");
    view = finder.findRequiredView(source, R.id.bundle_detail_image, "field 'bundleIv'");
    target.bundleIv = finder.castView(view, R.id.bundle_detail_image, "field 'bundleIv'");
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    // On this pair and the next, ids and names are crossed: collectReplaceTv gets collect_tv, and
    // collect_tv gets collectreplce_tv. The activity always sets both labels to the same text and
    // color, so the swap does not change what the user sees.
    view = finder.findRequiredView(source, R.id.collect_tv, "field 'collectReplaceTv'");
    target.collectReplaceTv = finder.castView(view, R.id.collect_tv, "field 'collectReplaceTv'");
    view = finder.findRequiredView(source, R.id.collectreplce_tv, "field 'collect_tv'");
    target.collect_tv = finder.castView(view, R.id.collectreplce_tv, "field 'collect_tv'");
    view = finder.findRequiredView(source, R.id.collect_layout, "field 'collect_layout'");
    target.collect_layout = finder.castView(view, R.id.collect_layout, "field 'collect_layout'");
    view = finder.findRequiredView(source, R.id.collectreplce_layout, "field 'collectReplaceLl'");
    target.collectReplaceLl = finder.castView(view, R.id.collectreplce_layout, "field 'collectReplaceLl'");
    view = finder.findRequiredView(source, R.id.collectreplce_img, "field 'collectReplaceIv'");
    target.collectReplaceIv = finder.castView(view, R.id.collectreplce_img, "field 'collectReplaceIv'");
    view = finder.findRequiredView(source, R.id.collect_img, "field 'collect_img'");
    target.collect_img = finder.castView(view, R.id.collect_img, "field 'collect_img'");
    view = finder.findRequiredView(source, R.id.price_tv, "field 'priceTv'");
    target.priceTv = finder.castView(view, R.id.price_tv, "field 'priceTv'");
    view = finder.findRequiredView(source, R.id.order_num_tv, "field 'orderNumTv'");
    target.orderNumTv = finder.castView(view, R.id.order_num_tv, "field 'orderNumTv'");
    view = finder.findRequiredView(source, R.id.update_num_tv, "field 'updateNumTv'");
    target.updateNumTv = finder.castView(view, R.id.update_num_tv, "field 'updateNumTv'");
    view = finder.findRequiredView(source, R.id.ava_civ, "field 'avatarCiv'");
    target.avatarCiv = finder.castView(view, R.id.ava_civ, "field 'avatarCiv'");
    view = finder.findRequiredView(source, R.id.trainer_name_tv, "field 'trainerNameTv'");
    target.trainerNameTv = finder.castView(view, R.id.trainer_name_tv, "field 'trainerNameTv'");
    view = finder.findRequiredView(source, R.id.trainer_intro_tv, "field 'trainerIntroTv'");
    target.trainerIntroTv = finder.castView(view, R.id.trainer_intro_tv, "field 'trainerIntroTv'");
    view = finder.findRequiredView(source, R.id.bottom_ll, "field 'bottomLl'");
    target.bottomLl = finder.castView(view, R.id.bottom_ll, "field 'bottomLl'");
    view = finder.findRequiredView(source, R.id.go_to_buy, "field 'gotoBuyBtn'");
    target.gotoBuyBtn = finder.castView(view, R.id.go_to_buy, "field 'gotoBuyBtn'");
    view = finder.findRequiredView(source, R.id.donate_tv, "field 'donateTv'");
    target.donateTv = finder.castView(view, R.id.donate_tv, "field 'donateTv'");
    view = finder.findRequiredView(source, R.id.bottom_replce, "field 'bottomReplace'");
    target.bottomReplace = finder.castView(view, R.id.bottom_replce, "field 'bottomReplace'");
    view = finder.findRequiredView(source, R.id.boundle_layout, "field 'bundleLl'");
    target.bundleLl = finder.castView(view, R.id.boundle_layout, "field 'bundleLl'");
    view = finder.findRequiredView(source, R.id.under_boundle, "field 'underBundleIv'");
    target.underBundleIv = finder.castView(view, R.id.under_boundle, "field 'underBundleIv'");
    view = finder.findRequiredView(source, R.id.connectreplce_layout, "field 'connectReplace'");
    target.connectReplace = finder.castView(view, R.id.connectreplce_layout, "field 'connectReplace'");
  }

  /**
   * Drops every reference that bind set, in the same order, so the target no longer holds views of
   * its layout. Reading any of these fields afterwards yields null.
   */
  @Override
  public void unbind(T target) {
    target.courseTab = null;
    target.viewPager = null;
    target.share_tv = null;
    target.shareReplaceLl = null;
    target.bundleIv = null;
    target.titleTv = null;
    target.collectReplaceTv = null;
    target.collect_tv = null;
    target.collect_layout = null;
    target.collectReplaceLl = null;
    target.collectReplaceIv = null;
    target.collect_img = null;
    target.priceTv = null;
    target.orderNumTv = null;
    target.updateNumTv = null;
    target.avatarCiv = null;
    target.trainerNameTv = null;
    target.trainerIntroTv = null;
    target.bottomLl = null;
    target.gotoBuyBtn = null;
    target.donateTv = null;
    target.bottomReplace = null;
    target.bundleLl = null;
    target.underBundleIv = null;
    target.connectReplace = null;
  }
}
