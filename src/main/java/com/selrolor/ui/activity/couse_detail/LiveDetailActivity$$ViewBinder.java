/*
 * Fills each view field of LiveDetailActivity from its layout id and clears those fields again.
 * bind looks every id up in source through ButterKnife's Finder and casts the result to the
 * field's declared type. unbind sets the same fields back to null in the same order, so the two
 * lists must be edited together when a field is added or removed.
 */
package com.selrolor.ui.activity.couse_detail;

import android.view.View;

import butterknife.ButterKnife;

import com.selrolor.R;

/**
 * Implements ButterKnife.ViewBinder for LiveDetailActivity and its subclasses. It writes the
 * activity's fields directly, so those fields cannot be private, and each field must keep the view
 * type that its id resolves to.
 */
public class LiveDetailActivity$$ViewBinder<T extends com.selrolor.ui.activity.couse_detail.LiveDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws an exception when the id is absent, and the message names the field
   * given in the quoted string. Every id here must therefore exist in the view hierarchy that
   * source holds.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; it only carries the found view from findRequiredView
    // to castView.
    View view;
    view = finder.findRequiredView(source, R.id.course_tab, "field 'courseTab'");
    // castView casts to the type of the assigned field, here CustomTablayout. If the layout has a
    // view of another class, binding fails at once with the same field description, not later when
    // the field is used.
    target.courseTab = finder.castView(view, R.id.course_tab, "field 'courseTab'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
    // The share_layout view is a RelativeLayout in the activity and is stored in the field named
    // share_tv. The description string carries the field name, not the id.
    view = finder.findRequiredView(source, R.id.share_layout, "field 'share_tv'");
    target.share_tv = finder.castView(view, R.id.share_layout, "field 'share_tv'");
    view = finder.findRequiredView(source, R.id.collect_layout, "field 'collect_layout'");
    target.collect_layout = finder.castView(view, R.id.collect_layout, "field 'collect_layout'");
    // collectreplce_layout becomes collectReplaceLl, the second collect button, which the activity
    // keeps in step with collect_layout.
    view = finder.findRequiredView(source, R.id.collectreplce_layout, "field 'collectReplaceLl'");
    target.collectReplaceLl = finder.castView(view, R.id.collectreplce_layout, "field 'collectReplaceLl'");
    view = finder.findRequiredView(source, R.id.bundle_detail_image, "field 'bundleIv'");
    target.bundleIv = finder.castView(view, R.id.bundle_detail_image, "field 'bundleIv'");
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.order_num_tv, "field 'orderNumTv'");
    target.orderNumTv = finder.castView(view, R.id.order_num_tv, "field 'orderNumTv'");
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
    view = finder.findRequiredView(source, R.id.update_num_tv, "field 'updateNumTv'");
    target.updateNumTv = finder.castView(view, R.id.update_num_tv, "field 'updateNumTv'");
    // aftercourse_iv is stored as horizontalIv; the activity hides this view in setupViews.
    view = finder.findRequiredView(source, R.id.aftercourse_iv, "field 'horizontalIv'");
    target.horizontalIv = finder.castView(view, R.id.aftercourse_iv, "field 'horizontalIv'");
    view = finder.findRequiredView(source, R.id.oriprice_layout, "field 'oriPriceLl'");
    target.oriPriceLl = finder.castView(view, R.id.oriprice_layout, "field 'oriPriceLl'");
    view = finder.findRequiredView(source, R.id.price_layout, "field 'price_layout'");
    target.price_layout = finder.castView(view, R.id.price_layout, "field 'price_layout'");
    view = finder.findRequiredView(source, R.id.oriprice_tv, "field 'oriPriceTv'");
    target.oriPriceTv = finder.castView(view, R.id.oriprice_tv, "field 'oriPriceTv'");
    view = finder.findRequiredView(source, R.id.price_tv, "field 'priceTv'");
    target.priceTv = finder.castView(view, R.id.price_tv, "field 'priceTv'");
    // The id price holds a TextView that the activity uses as a label. It is separate from
    // price_layout above and from price_tv, which shows the amount.
    view = finder.findRequiredView(source, R.id.price, "field 'price'");
    target.price = finder.castView(view, R.id.price, "field 'price'");
    view = finder.findRequiredView(source, R.id.price_img, "field 'price_img'");
    target.price_img = finder.castView(view, R.id.price_img, "field 'price_img'");
    view = finder.findRequiredView(source, R.id.meninfo, "field 'memInfoTv'");
    target.memInfoTv = finder.castView(view, R.id.meninfo, "field 'memInfoTv'");
    view = finder.findRequiredView(source, R.id.men_price, "field 'men_price'");
    target.men_price = finder.castView(view, R.id.men_price, "field 'men_price'");
    view = finder.findRequiredView(source, R.id.mem_update_layout, "field 'mem_update_layout'");
    target.mem_update_layout = finder.castView(view, R.id.mem_update_layout, "field 'mem_update_layout'");
    view = finder.findRequiredView(source, R.id.horizontal_line_iv, "field 'horizontal_line_iv'");
    target.horizontal_line_iv = finder.castView(view, R.id.horizontal_line_iv, "field 'horizontal_line_iv'");
    // updateFl is cast to a FlexboxLayout, so the layout must use that class for update_fl.
    view = finder.findRequiredView(source, R.id.update_fl, "field 'updateFl'");
    target.updateFl = finder.castView(view, R.id.update_fl, "field 'updateFl'");
    view = finder.findRequiredView(source, R.id.mem_tv, "field 'mem_tv'");
    target.mem_tv = finder.castView(view, R.id.mem_tv, "field 'mem_tv'");
    view = finder.findRequiredView(source, R.id.under_boundle, "field 'underBundleIv'");
    target.underBundleIv = finder.castView(view, R.id.under_boundle, "field 'underBundleIv'");
    view = finder.findRequiredView(source, R.id.collect_img, "field 'collect_img'");
    target.collect_img = finder.castView(view, R.id.collect_img, "field 'collect_img'");
    view = finder.findRequiredView(source, R.id.boundle_layout, "field 'bundleLl'");
    target.bundleLl = finder.castView(view, R.id.boundle_layout, "field 'bundleLl'");
    // shareReplaceLl likewise holds a LinearLayout from sharereplce_layout.
    view = finder.findRequiredView(source, R.id.sharereplce_layout, "field 'shareReplaceLl'");
    target.shareReplaceLl = finder.castView(view, R.id.sharereplce_layout, "field 'shareReplaceLl'");
    view = finder.findRequiredView(source, R.id.collectreplce_img, "field 'collectReplaceIv'");
    target.collectReplaceIv = finder.castView(view, R.id.collectreplce_img, "field 'collectReplaceIv'");
    view = finder.findRequiredView(source, R.id.collectreplce_tv, "field 'collectReplaceTv'");
    target.collectReplaceTv = finder.castView(view, R.id.collectreplce_tv, "field 'collectReplaceTv'");
    view = finder.findRequiredView(source, R.id.collect_tv, "field 'collect_tv'");
    target.collect_tv = finder.castView(view, R.id.collect_tv, "field 'collect_tv'");
    // connectreplce_layout is stored as connectReplace, which the activity uses to open the
    // customer-contact dialog.
    view = finder.findRequiredView(source, R.id.connectreplce_layout, "field 'connectReplace'");
    target.connectReplace = finder.castView(view, R.id.connectreplce_layout, "field 'connectReplace'");
    view = finder.findRequiredView(source, R.id.watch_layout, "field 'watch_layout'");
    target.watch_layout = finder.castView(view, R.id.watch_layout, "field 'watch_layout'");
    view = finder.findRequiredView(source, R.id.watchreplce_layout, "field 'watchReplaceLl'");
    target.watchReplaceLl = finder.castView(view, R.id.watchreplce_layout, "field 'watchReplaceLl'");
    // tv_interact_time is stored as interact_tv, the text the activity sets from the live state.
    view = finder.findRequiredView(source, R.id.tv_interact_time, "field 'interact_tv'");
    target.interact_tv = finder.castView(view, R.id.tv_interact_time, "field 'interact_tv'");
    // bundle_line_iv is the divider that the activity shows or hides together with the two watch
    // layouts, depending on the bundle id.
    view = finder.findRequiredView(source, R.id.bundle_line_iv, "field 'bundleLineIv'");
    target.bundleLineIv = finder.castView(view, R.id.bundle_line_iv, "field 'bundleLineIv'");
  }

  /**
   * unbind only drops the references, so the activity no longer holds the views after teardown. It
   * does not touch the views themselves or their listeners.
   */
  @Override public void unbind(T target) {
    // Keep this list in step with bind: a field bound above but not cleared here stays referenced
    // after unbind.
    target.courseTab = null;
    target.viewPager = null;
    target.share_tv = null;
    target.collect_layout = null;
    target.collectReplaceLl = null;
    target.bundleIv = null;
    target.titleTv = null;
    target.orderNumTv = null;
    target.avatarCiv = null;
    target.trainerNameTv = null;
    target.trainerIntroTv = null;
    target.bottomLl = null;
    target.gotoBuyBtn = null;
    target.donateTv = null;
    target.updateNumTv = null;
    target.horizontalIv = null;
    target.oriPriceLl = null;
    target.price_layout = null;
    target.oriPriceTv = null;
    target.priceTv = null;
    target.price = null;
    target.price_img = null;
    target.memInfoTv = null;
    target.men_price = null;
    target.mem_update_layout = null;
    target.horizontal_line_iv = null;
    target.updateFl = null;
    target.mem_tv = null;
    target.underBundleIv = null;
    target.collect_img = null;
    target.bundleLl = null;
    target.shareReplaceLl = null;
    target.collectReplaceIv = null;
    target.collectReplaceTv = null;
    target.collect_tv = null;
    target.connectReplace = null;
    target.watch_layout = null;
    target.watchReplaceLl = null;
    target.interact_tv = null;
    target.bundleLineIv = null;
  }
}
