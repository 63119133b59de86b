/*
 * ButterKnife binder for MessageListActivity: bind looks up the required view with id rv and casts
 * it into reView, and unbind sets that field back to null.
 */
package com.selrolor.message;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.selrolor.R;

public class MessageListActivity$$ViewBinder<T extends MessageListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv, "field 'reView'");
    target.reView = finder.castView(view, R.id.rv, "field 'reView'");
  }

  @Override
  public void unbind(T target) {
    target.reView = null;
  }
}
