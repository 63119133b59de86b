/*
 * Binds the nine view fields of InviteCardActivity to views in its inflated layout and releases
 * them again. bind finds each view by resource id through the Finder and casts it to the field's
 * type. The quoted field name is passed so ButterKnife can name the field in its error if a
 * required view is missing or has the wrong type. unbind sets the same nine fields back to null so
 * the activity keeps no view references once it is unbound.
 */
package com.selrolor.ui.activity.invisit;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selrolor.R;
import com.selrolor.widget.CircleImageView;

public class InviteCardActivity$$ViewBinder<T extends com.selrolor.ui.activity.invisit.InviteCardActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, because each view is stored in its target field right
    // after the cast.
    View view;
    view = (View) finder.findRequiredView(source, R.id.rv, "field 'reView'");
    target.reView = (RecyclerView) finder.castView(view, R.id.rv, "field 'reView'");
    view = (View) finder.findRequiredView(source, R.id.bk_iv, "field 'bkIv'");
    target.bkIv = (ImageView) finder.castView(view, R.id.bk_iv, "field 'bkIv'");
    view = (View) finder.findRequiredView(source, R.id.card_rl, "field 'cardRl'");
    target.cardRl = (RelativeLayout) finder.castView(view, R.id.card_rl, "field 'cardRl'");
    view = (View) finder.findRequiredView(source, R.id.avater_iv, "field 'avatarIv'");
    target.avatarIv = (CircleImageView) finder.castView(view, R.id.avater_iv, "field 'avatarIv'");
    view = (View) finder.findRequiredView(source, R.id.user_name_tv, "field 'userNameTv'");
    target.userNameTv = (TextView) finder.castView(view, R.id.user_name_tv, "field 'userNameTv'");
    view = (View) finder.findRequiredView(source, R.id.courese_name_tv, "field 'courseNameTv'");
    target.courseNameTv = (TextView) finder.castView(view, R.id.courese_name_tv, "field 'courseNameTv'");
    view = (View) finder.findRequiredView(source, R.id.trainer_name_tv, "field 'trainerNameTv'");
    target.trainerNameTv = (TextView) finder.castView(view, R.id.trainer_name_tv, "field 'trainerNameTv'");
    view = (View) finder.findRequiredView(source, R.id.start_time_tv, "field 'startTimeTv'");
    target.startTimeTv = (TextView) finder.castView(view, R.id.start_time_tv, "field 'startTimeTv'");
    view = (View) finder.findRequiredView(source, R.id.code_iv, "field 'codeIv'");
    target.codeIv = (ImageView) finder.castView(view, R.id.code_iv, "field 'codeIv'");
  }

  @Override
  public void unbind(T target) {
    // Each field cleared here matches one assignment in bind, so a field added to bind also needs
    // its own line here.
    target.reView = null;
    target.bkIv = null;
    target.cardRl = null;
    target.avatarIv = null;
    target.userNameTv = null;
    target.courseNameTv = null;
    target.trainerNameTv = null;
    target.startTimeTv = null;
    target.codeIv = null;
  }
}
