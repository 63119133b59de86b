/*
 * Connects the six views that TrainerAskTypeFragment's @Bind fields name to those fields and
 * disconnects them again.
 */
package com.selrolor.ui.fragment.trainer_hall;

import android.view.View;

import butterknife.ButterKnife;

import com.selrolor.R;

public class TrainerAskTypeFragment$$ViewBinder<T extends TrainerAskTypeFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Looks up each required view by its id in source and casts it to the type of its target field;
   * the quoted field name is only used in the error text when a view is missing.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.question_item1, "field 'questionItemView'");
    target.questionItemView = finder.castView(view, R.id.question_item1, "field 'questionItemView'");
    view = finder.findRequiredView(source, R.id.commit_btn, "field 'commit_btn'");
    target.commit_btn = finder.castView(view, R.id.commit_btn, "field 'commit_btn'");
    view = finder.findRequiredView(source, R.id.pri_or_pub_cb, "field 'pri_or_pub_btn'");
    target.pri_or_pub_btn = finder.castView(view, R.id.pri_or_pub_cb, "field 'pri_or_pub_btn'");
    view = finder.findRequiredView(source, R.id.readRevenues_tv, "field 'readRevenues_tv'");
    target.readRevenues_tv = finder.castView(view, R.id.readRevenues_tv, "field 'readRevenues_tv'");
    view = finder.findRequiredView(source, R.id.input_defualt_money_et, "field 'defaultMoneyET'");
    target.defaultMoneyET = finder.castView(view, R.id.input_defualt_money_et, "field 'defaultMoneyET'");
    view = finder.findRequiredView(source, R.id.all_view, "field 'allView'");
    target.allView = finder.castView(view, R.id.all_view, "field 'allView'");
  }

  /**
   * Nulls the same six fields that bind set, so the fragment holds no views once unbinding has
   * run.
   */
  @Override public void unbind(T target) {
    target.questionItemView = null;
    target.commit_btn = null;
    target.pri_or_pub_btn = null;
    target.readRevenues_tv = null;
    target.defaultMoneyET = null;
    target.allView = null;
  }
}
