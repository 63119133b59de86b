/*
 * Fills the five annotated view fields of ChattingMsgActivity from the given source by resource
 * id, and clears them on unbind. Each lookup goes through findRequiredView, so a missing view
 * makes the bind fail instead of leaving a null field. castView then casts the view to the field's
 * declared type.
 */
package com.selrolor.message;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.bm.library.PhotoView;
import com.selrolor.R;

public class ChattingMsgActivity$$ViewBinder<T extends ChattingMsgActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    // The view variable is reused for every lookup. Each string names the field in ButterKnife's
    // error messages.
    View view;
    view = finder.findRequiredView(source, R.id.chat_emojicons, "field 'mEmojiconFl'");
    target.mEmojiconFl = finder.castView(view, R.id.chat_emojicons, "field 'mEmojiconFl'");
    view = finder.findRequiredView(source, R.id.chat_emo_btn, "field 'emoBtn'");
    target.emoBtn = finder.castView(view, R.id.chat_emo_btn, "field 'emoBtn'");
    view = finder.findRequiredView(source, R.id.photo_view, "field 'photoView'");
    target.photoView = finder.castView(view, R.id.photo_view, "field 'photoView'");
    view = finder.findRequiredView(source, R.id.input_ll, "field 'inputLl'");
    target.inputLl = finder.castView(view, R.id.input_ll, "field 'inputLl'");
    view = finder.findRequiredView(source, R.id.pic_fl, "field 'picFl'");
    target.picFl = finder.castView(view, R.id.pic_fl, "field 'picFl'");
  }

  /**
   * Sets every bound field back to null, so the activity no longer references the views through
   * them.
   */
  @Override
  public void unbind(T target) {
    target.mEmojiconFl = null;
    target.emoBtn = null;
    target.photoView = null;
    target.inputLl = null;
    target.picFl = null;
  }
}
