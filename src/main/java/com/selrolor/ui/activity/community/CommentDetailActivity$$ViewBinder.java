/*
 * Binds thirty views from CommentDetailActivity's layout to the activity's fields, and clears the
 * same fields again. bind looks up each id through ButterKnife's Finder, casts the found view to
 * the field's declared type and stores it. unbind sets each of those fields back to null. The
 * activity's listeners and display code read these fields, so bind has to run before them, and
 * nothing should read them after unbind.
 */
package com.selrolor.ui.activity.community;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.android.flexbox.FlexboxLayout;
import com.selrolor.R;
import com.selrolor.utils.WebViewExt;

/**
 * T is the activity or a subclass, so its fields are assigned directly; they cannot be private for
 * these assignments to compile.
 */
public class CommentDetailActivity$$ViewBinder<T extends com.selrolor.ui.activity.community.CommentDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is handed unchanged to every lookup, and the fields are filled one after another in a
   * fixed order.
   */
  @Override public void bind(final ButterKnife.Finder finder,
      final T target, Object source) {
    // One local is reused for all lookups, because each view is stored in its field before the
    // next lookup starts.
    View view;
    // findRequiredView throws an IllegalStateException that names the field when the id is absent,
    // so every one of these thirty ids must exist in the layout that was set.
    view = finder.findRequiredView(source, R.id.audio_img, "field 'coverImgIv'");
    // The quoted string only feeds error messages; castView hands the view back typed for
    // coverImgIv, so the layout view's class has to fit the field's declared type.
    target.coverImgIv = finder.castView(view, R.id.audio_img, "field 'coverImgIv'");
    view = finder.findRequiredView(source, R.id.title_tv, "field 'commumityTitleTv'");
    target.commumityTitleTv = finder.castView(view, R.id.title_tv, "field 'commumityTitleTv'");
    view = finder.findRequiredView(source, R.id.update_num_tv, "field 'updateNumTv'");
    target.updateNumTv = finder.castView(view, R.id.update_num_tv, "field 'updateNumTv'");
    view = finder.findRequiredView(source, R.id.trainer_intro_tv, "field 'trainer_intro_tv'");
    target.trainer_intro_tv = finder.castView(view, R.id.trainer_intro_tv, "field 'trainer_intro_tv'");
    view = finder.findRequiredView(source, R.id.order_num_tv, "field 'orderNumTv'");
    target.orderNumTv = finder.castView(view, R.id.order_num_tv, "field 'orderNumTv'");
    view = finder.findRequiredView(source, R.id.donate_tv, "field 'donateTv'");
    target.donateTv = finder.castView(view, R.id.donate_tv, "field 'donateTv'");
    // share_tv is a RelativeLayout bound to the share_layout id; the field name and the id differ,
    // and the binding follows the id.
    view = finder.findRequiredView(source, R.id.share_layout, "field 'share_tv'");
    target.share_tv = finder.castView(view, R.id.share_layout, "field 'share_tv'");
    view = finder.findRequiredView(source, R.id.collect_layout, "field 'collect_layout'");
    target.collect_layout = finder.castView(view, R.id.collect_layout, "field 'collect_layout'");
    // connectreplce binds the connectreplce_layout id; the activity's click on it requests the
    // support contact.
    view = finder.findRequiredView(source, R.id.connectreplce_layout, "field 'connectreplce'");
    target.connectreplce = finder.castView(view, R.id.connectreplce_layout, "field 'connectreplce'");
    view = finder.findRequiredView(source, R.id.collect_img, "field 'collect_img'");
    target.collect_img = finder.castView(view, R.id.collect_img, "field 'collect_img'");
    view = finder.findRequiredView(source, R.id.collect_tv, "field 'collect_tv'");
    target.collect_tv = finder.castView(view, R.id.collect_tv, "field 'collect_tv'");
    // The view behind web_view must be the app's WebViewExt, because the activity loads the
    // community intro HTML into it.
    view = finder.findRequiredView(source, R.id.web_view, "field 'webViewExt'");
    target.webViewExt = finder.castView(view, R.id.web_view, "field 'webViewExt'");
    view = finder.findRequiredView(source, R.id.no_data_bg, "field 'no_data_bg'");
    target.no_data_bg = finder.castView(view, R.id.no_data_bg, "field 'no_data_bg'");
    view = finder.findRequiredView(source, R.id.pay_money_read_tv, "field 'payMoneyReadTv'");
    target.payMoneyReadTv = finder.castView(view, R.id.pay_money_read_tv, "field 'payMoneyReadTv'");
    view = finder.findRequiredView(source, R.id.oriprice_layout, "field 'oriprice_layout'");
    target.oriprice_layout = finder.castView(view, R.id.oriprice_layout, "field 'oriprice_layout'");
    view = finder.findRequiredView(source, R.id.oriprice_tv, "field 'oripriceTv'");
    target.oripriceTv = finder.castView(view, R.id.oriprice_tv, "field 'oripriceTv'");
    view = finder.findRequiredView(source, R.id.boundle_layout, "field 'boundle_layout'");
    target.boundle_layout = finder.castView(view, R.id.boundle_layout, "field 'boundle_layout'");
    view = finder.findRequiredView(source, R.id.price_layout, "field 'price_layout'");
    target.price_layout = finder.castView(view, R.id.price_layout, "field 'price_layout'");
    view = finder.findRequiredView(source, R.id.price, "field 'price'");
    target.price = finder.castView(view, R.id.price, "field 'price'");
    view = finder.findRequiredView(source, R.id.mem_tv, "field 'mem_tv'");
    target.mem_tv = finder.castView(view, R.id.mem_tv, "field 'mem_tv'");
    view = finder.findRequiredView(source, R.id.price_tv, "field 'priceTv'");
    target.priceTv = finder.castView(view, R.id.price_tv, "field 'priceTv'");
    view = finder.findRequiredView(source, R.id.horizontal_line_iv, "field 'horizontal_line_iv'");
    target.horizontal_line_iv = finder.castView(view, R.id.horizontal_line_iv, "field 'horizontal_line_iv'");
    view = finder.findRequiredView(source, R.id.mem_update_layout, "field 'mem_update_layout'");
    target.mem_update_layout = finder.castView(view, R.id.mem_update_layout, "field 'mem_update_layout'");
    // meninfoTv binds R.id.meninfo and men_price binds R.id.men_price; the activity fills both
    // with the upgrade grade's name and price.
    view = finder.findRequiredView(source, R.id.meninfo, "field 'meninfoTv'");
    target.meninfoTv = finder.castView(view, R.id.meninfo, "field 'meninfoTv'");
    view = finder.findRequiredView(source, R.id.men_price, "field 'men_price'");
    target.men_price = finder.castView(view, R.id.men_price, "field 'men_price'");
    view = finder.findRequiredView(source, R.id.price_img, "field 'price_img'");
    target.price_img = finder.castView(view, R.id.price_img, "field 'price_img'");
    view = finder.findRequiredView(source, R.id.ava_civ, "field 'avaterCiv'");
    target.avaterCiv = finder.castView(view, R.id.ava_civ, "field 'avaterCiv'");
    // gotoBuyBtn must be a Button; the activity sets its label and click from the join state.
    view = finder.findRequiredView(source, R.id.go_to_buy, "field 'gotoBuyBtn'");
    target.gotoBuyBtn = finder.castView(view, R.id.go_to_buy, "field 'gotoBuyBtn'");
    // updateFl is a FlexboxLayout; the activity's click on it requests the member list that opens
    // the upgrade dialog.
    view = finder.findRequiredView(source, R.id.update_fl, "field 'updateFl'");
    target.updateFl = finder.castView(view, R.id.update_fl, "field 'updateFl'");
    view = finder.findRequiredView(source, R.id.trainer_name_tv, "field 'trainerNameTv'");
    target.trainerNameTv = finder.castView(view, R.id.trainer_name_tv, "field 'trainerNameTv'");
  }

  /**
   * Drops every reference that bind took, the same thirty fields, so the views are not held
   * through the activity; any later read of these fields gets null.
   */
  @Override public void unbind(T target) {
    target.coverImgIv = null;
    target.commumityTitleTv = null;
    target.updateNumTv = null;
    target.trainer_intro_tv = null;
    target.orderNumTv = null;
    target.donateTv = null;
    target.share_tv = null;
    target.collect_layout = null;
    target.connectreplce = null;
    target.collect_img = null;
    target.collect_tv = null;
    target.webViewExt = null;
    target.no_data_bg = null;
    target.payMoneyReadTv = null;
    target.oriprice_layout = null;
    target.oripriceTv = null;
    target.boundle_layout = null;
    target.price_layout = null;
    target.price = null;
    target.mem_tv = null;
    target.priceTv = null;
    target.horizontal_line_iv = null;
    target.mem_update_layout = null;
    target.meninfoTv = null;
    target.men_price = null;
    target.price_img = null;
    target.avaterCiv = null;
    target.gotoBuyBtn = null;
    target.updateFl = null;
    target.trainerNameTv = null;
  }
}
