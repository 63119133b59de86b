/*
 * Copies the sign-up screen's thirteen views into the target's package-visible fields and clears
 * them again. bind looks up each view by resource id in source through the Finder, then casts it
 * to the field's declared type. unbind sets the same thirteen fields to null. The quoted field
 * names only describe the field when a lookup or cast fails. Every lookup is required, so a layout
 * missing any of these ids fails at bind time instead of leaving a field null.
 */
package com.selrolor.ui.activity.activities;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selrolor.R;

/**
 * T is bounded to the sign-up screen so this code can write its fields directly, which means those
 * fields must not be private.
 */
public class ActivitySignActivity$$ViewBinder<T extends com.selrolor.ui.activity.activities.ActivitySignActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each pair of lines finds a view and then casts it
    // into its field.
    View view;
    view = finder.findRequiredView(source, R.id.seats_rv, "field 'seatsRv'");
    target.seatsRv = finder.castView(view, R.id.seats_rv, "field 'seatsRv'");
    view = finder.findRequiredView(source, R.id.model_rv, "field 'modelRv'");
    target.modelRv = finder.castView(view, R.id.model_rv, "field 'modelRv'");
    view = finder.findRequiredView(source, R.id.should_coast_money_tv, "field 'shouldCoastTv'");
    target.shouldCoastTv = finder.castView(view, R.id.should_coast_money_tv, "field 'shouldCoastTv'");
    view = finder.findRequiredView(source, R.id.account_num_tv, "field 'accountNumTv'");
    target.accountNumTv = finder.castView(view, R.id.account_num_tv, "field 'accountNumTv'");
    view = finder.findRequiredView(source, R.id.add_follower_ll, "field 'addFollowerLl'");
    target.addFollowerLl = finder.castView(view, R.id.add_follower_ll, "field 'addFollowerLl'");
    view = finder.findRequiredView(source, R.id.re_user_logo_tv, "field 'userInputLogoTv'");
    target.userInputLogoTv = finder.castView(view, R.id.re_user_logo_tv, "field 'userInputLogoTv'");
    view = finder.findRequiredView(source, R.id.agree_ll, "field 'agreeLl'");
    target.agreeLl = finder.castView(view, R.id.agree_ll, "field 'agreeLl'");
    view = finder.findRequiredView(source, R.id.content_tv, "field 'noticeContentTv'");
    target.noticeContentTv = finder.castView(view, R.id.content_tv, "field 'noticeContentTv'");
    // Ids and field names differ here and below: more_cb fills upDownCb, content_tv fills
    // noticeContentTv, and comfirm_order_btn fills commitBtn.
    view = finder.findRequiredView(source, R.id.more_cb, "field 'upDownCb'");
    target.upDownCb = finder.castView(view, R.id.more_cb, "field 'upDownCb'");
    view = finder.findRequiredView(source, R.id.sponsor_name_et, "field 'sponsorNameEt'");
    target.sponsorNameEt = finder.castView(view, R.id.sponsor_name_et, "field 'sponsorNameEt'");
    view = finder.findRequiredView(source, R.id.sponsor_phone_et, "field 'sponsorPhoneEt'");
    target.sponsorPhoneEt = finder.castView(view, R.id.sponsor_phone_et, "field 'sponsorPhoneEt'");
    view = finder.findRequiredView(source, R.id.comfirm_order_btn, "field 'commitBtn'");
    target.commitBtn = finder.castView(view, R.id.comfirm_order_btn, "field 'commitBtn'");
    view = finder.findRequiredView(source, R.id.agree_cb, "field 'agreeCb'");
    target.agreeCb = finder.castView(view, R.id.agree_cb, "field 'agreeCb'");
  }

  @Override
  public void unbind(T target) {
    // Drops every reference set in bind, so the target no longer holds the views after it is
    // unbound.
    target.seatsRv = null;
    target.modelRv = null;
    target.shouldCoastTv = null;
    target.accountNumTv = null;
    target.addFollowerLl = null;
    target.userInputLogoTv = null;
    target.agreeLl = null;
    target.noticeContentTv = null;
    target.upDownCb = null;
    target.sponsorNameEt = null;
    target.sponsorPhoneEt = null;
    target.commitBtn = null;
    target.agreeCb = null;
  }
}
