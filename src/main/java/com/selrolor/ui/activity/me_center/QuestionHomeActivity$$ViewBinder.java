/*
 * Binds the trainer list, the question list and the more-trainers text view of the question home
 * screen to the activity's fields, and releases them on unbind. Every lookup is required, so a
 * missing id fails with the quoted field name.
 */
package com.selrolor.ui.activity.me_center;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selrolor.R;

public class QuestionHomeActivity$$ViewBinder<T extends QuestionHomeActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.detailrv, "field 'mReView'");
    target.mReView = finder.castView(view, R.id.detailrv, "field 'mReView'");
    view = finder.findRequiredView(source, R.id.detail_coureserv, "field 'mCourseReView'");
    target.mCourseReView = finder.castView(view, R.id.detail_coureserv, "field 'mCourseReView'");
    view = finder.findRequiredView(source, R.id.trainer_more, "field 'trainer_more'");
    target.trainer_more = finder.castView(view, R.id.trainer_more, "field 'trainer_more'");
  }

  @Override
  public void unbind(T target) {
    target.mReView = null;
    target.mCourseReView = null;
    target.trainer_more = null;
  }
}
