/*
 * Connects the gift detail screen's eight widgets to the activity's fields and lets them go again.
 * bind looks up each view by resource id in the given source, casts it to the field's type and
 * stores it on the target. unbind sets the same eight fields back to null. The activity can only
 * read these fields after bind has run.
 */
package com.selrolor.ui.activity.present;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selrolor.R;
import com.selrolor.widget.CircleImageView;

public class PresentDetailActivity$$ViewBinder<T extends com.selrolor.ui.activity.present.PresentDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is missing from the source, so
    // each field is non-null once bind returns. The quoted string names the field in that failure
    // message.
    view = finder.findRequiredView(source, R.id.img_iv, "field 'bkIv'");
    target.bkIv = (ImageView) finder.castView(view, R.id.img_iv, "field 'bkIv'");
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = (TextView) finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.donate_detail_tv, "field 'donateDetailTv'");
    target.donateDetailTv = (TextView) finder.castView(view, R.id.donate_detail_tv, "field 'donateDetailTv'");
    view = finder.findRequiredView(source, R.id.donate_friend_btn, "field 'donateBtn'");
    target.donateBtn = (Button) finder.castView(view, R.id.donate_friend_btn, "field 'donateBtn'");
    view = finder.findRequiredView(source, R.id.reciever_rl, "field 'receiveRl'");
    target.receiveRl = (RelativeLayout) finder.castView(view, R.id.reciever_rl, "field 'receiveRl'");
    view = finder.findRequiredView(source, R.id.avatar_iv, "field 'avatarIv'");
    // The view with this id must be a CircleImageView; castView fails for any other widget type.
    target.avatarIv = (CircleImageView) finder.castView(view, R.id.avatar_iv, "field 'avatarIv'");
    view = finder.findRequiredView(source, R.id.reciever_tv, "field 'receiveTv'");
    target.receiveTv = (TextView) finder.castView(view, R.id.reciever_tv, "field 'receiveTv'");
    view = finder.findRequiredView(source, R.id.date_tv, "field 'dateTv'");
    target.dateTv = (TextView) finder.castView(view, R.id.date_tv, "field 'dateTv'");
  }

  @Override
  public void unbind(T target) {
    // Dropping every reference means the target no longer holds its views after teardown. Any
    // field read after this returns null.
    target.bkIv = null;
    target.titleTv = null;
    target.donateDetailTv = null;
    target.donateBtn = null;
    target.receiveRl = null;
    target.avatarIv = null;
    target.receiveTv = null;
    target.dateTv = null;
  }
}
