/*
 * Connects ZoneDetailActivity's ten view fields, including the CircleImageView avatar, to the
 * views in its layout, and clears them again. bind looks up each id in source through the finder,
 * requiring the view to exist, and casts it to the field's declared type. The description string
 * names the field in the error raised when a view is missing. unbind nulls every field, so the
 * activity keeps no references to these views. bind has to run once the layout is in place.
 */
package com.selrolor.ui.activity.community;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selrolor.R;
import com.selrolor.widget.CircleImageView;

public class ZoneDetailActivity$$ViewBinder<T extends ZoneDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One local variable is reused for every lookup; each value is only needed until the matching
    // cast.
    View view;
    view = finder.findRequiredView(source, R.id.pic_rv, "field 'picRv'");
    target.picRv = finder.castView(view, R.id.pic_rv, "field 'picRv'");
    view = finder.findRequiredView(source, R.id.comment_rv, "field 'commentRv'");
    target.commentRv = finder.castView(view, R.id.comment_rv, "field 'commentRv'");
    view = finder.findRequiredView(source, R.id.avater_iv, "field 'avaterIv'");
    target.avaterIv = finder.castView(view, R.id.avater_iv, "field 'avaterIv'");
    view = finder.findRequiredView(source, R.id.name_tv, "field 'nameTv'");
    target.nameTv = finder.castView(view, R.id.name_tv, "field 'nameTv'");
    view = finder.findRequiredView(source, R.id.date_tv, "field 'dateTv'");
    target.dateTv = finder.castView(view, R.id.date_tv, "field 'dateTv'");
    view = finder.findRequiredView(source, R.id.content_tv, "field 'contentTv'");
    target.contentTv = finder.castView(view, R.id.content_tv, "field 'contentTv'");
    view = finder.findRequiredView(source, R.id.favor_content_tv, "field 'favorContentTv'");
    target.favorContentTv = finder.castView(view, R.id.favor_content_tv, "field 'favorContentTv'");
    view = finder.findRequiredView(source, R.id.send_edit, "field 'contentEt'");
    target.contentEt = finder.castView(view, R.id.send_edit, "field 'contentEt'");
    view = finder.findRequiredView(source, R.id.send_msg, "field 'sendMsgTv'");
    target.sendMsgTv = finder.castView(view, R.id.send_msg, "field 'sendMsgTv'");
    view = finder.findRequiredView(source, R.id.favor_iv, "field 'favorIv'");
    target.favorIv = finder.castView(view, R.id.favor_iv, "field 'favorIv'");
  }

  /**
   * Clears exactly the ten fields that bind set, so nothing bound here outlives the view hierarchy
   * through these fields.
   */
  @Override
  public void unbind(T target) {
    target.picRv = null;
    target.commentRv = null;
    target.avaterIv = null;
    target.nameTv = null;
    target.dateTv = null;
    target.contentTv = null;
    target.favorContentTv = null;
    target.contentEt = null;
    target.sendMsgTv = null;
    target.favorIv = null;
  }
}
