/*
 * Connects PostCommentActivity's four view fields to the views in its layout, and releases them
 * again. bind looks up each id in source through the finder, requiring the view to exist, and
 * casts it to the field's type. unbind sets every field back to null. bind has to run once the
 * layout is in place, because every lookup is required.
 */
package com.selrolor.ui.activity.community;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.selrolor.R;

public class PostCommentActivity$$ViewBinder<T extends PostCommentActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.input_content_et, "field 'inputContentEt'");
    target.inputContentEt = finder.castView(view, R.id.input_content_et, "field 'inputContentEt'");
    view = finder.findRequiredView(source, R.id.choose_pic_rv, "field 'chooseRv'");
    target.chooseRv = finder.castView(view, R.id.choose_pic_rv, "field 'chooseRv'");
    view = finder.findRequiredView(source, R.id.post_comment_btn, "field 'postCommBtn'");
    target.postCommBtn = finder.castView(view, R.id.post_comment_btn, "field 'postCommBtn'");
    view = finder.findRequiredView(source, R.id.add_pic_iv, "field 'addPicIv'");
    target.addPicIv = finder.castView(view, R.id.add_pic_iv, "field 'addPicIv'");
  }

  /**
   * After this the four fields hold no view references, so any later use of them sees null.
   */
  @Override
  public void unbind(T target) {
    target.inputContentEt = null;
    target.chooseRv = null;
    target.postCommBtn = null;
    target.addPicIv = null;
  }
}
