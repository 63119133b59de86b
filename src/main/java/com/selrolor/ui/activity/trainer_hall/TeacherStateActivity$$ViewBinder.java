/*
 * Copies view references from the inflated layout into the fields of a TeacherStateActivity, and
 * clears them again later. bind looks up each of eighteen views by resource id in the given
 * source, casts each one to its field's type and assigns it. unbind sets the same eighteen fields
 * back to null. bind has to run after the layout is set, because every lookup is required.
 */
package com.selrolor.ui.activity.trainer_hall;

import android.view.View;

import butterknife.ButterKnife;

import com.selrolor.R;

/**
 * The type parameter lets this binder fill a subclass as well, since it only touches fields
 * declared on TeacherStateActivity. Those fields must not be private, or these direct assignments
 * in the same package would not compile.
 */
public class TeacherStateActivity$$ViewBinder<T extends TeacherStateActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each field is written from the view found just
    // before it.
    View view;
    // findRequiredView throws an exception naming the quoted field when the id is absent from
    // source. A layout missing any of these ids stops binding at that point, and every later field
    // stays unset.
    view = finder.findRequiredView(source, R.id.tl_teacher_state, "field 'mTlTeacherState'");
    // castView converts the view to the field's declared type through the generic target. A view
    // of the wrong class raises an error that also names the field.
    target.mTlTeacherState = finder.castView(view, R.id.tl_teacher_state, "field 'mTlTeacherState'");
    view = finder.findRequiredView(source, R.id.tl_teacher_state_view, "field 'tl_teacher_state_view'");
    target.tl_teacher_state_view = finder.castView(view, R.id.tl_teacher_state_view, "field 'tl_teacher_state_view'");
    view = finder.findRequiredView(source, R.id.vp_teacher_state, "field 'mVpTeacherState'");
    target.mVpTeacherState = finder.castView(view, R.id.vp_teacher_state, "field 'mVpTeacherState'");
    // The id and the field name differ here (collect_iv to attentionIv) and again at ask_tranier,
    // so when renaming, change the quoted string together with the field.
    view = finder.findRequiredView(source, R.id.collect_iv, "field 'attentionIv'");
    target.attentionIv = finder.castView(view, R.id.collect_iv, "field 'attentionIv'");
    view = finder.findRequiredView(source, R.id.civ_teacher_state_icon, "field 'mCivTeacherStateIcon'");
    target.mCivTeacherStateIcon = finder.castView(view, R.id.civ_teacher_state_icon, "field 'mCivTeacherStateIcon'");
    view = finder.findRequiredView(source, R.id.tv_teacher_state_follow_num, "field 'mTvTeacherStateFollowNum'");
    target.mTvTeacherStateFollowNum = finder.castView(view, R.id.tv_teacher_state_follow_num, "field 'mTvTeacherStateFollowNum'");
    view = finder.findRequiredView(source, R.id.tv_teacher_state_live_num, "field 'mTvTeacherStateLiveNum'");
    target.mTvTeacherStateLiveNum = finder.castView(view, R.id.tv_teacher_state_live_num, "field 'mTvTeacherStateLiveNum'");
    view = finder.findRequiredView(source, R.id.tv_teacher_state_course_num, "field 'mTvTeacherStateCourseNum'");
    target.mTvTeacherStateCourseNum = finder.castView(view, R.id.tv_teacher_state_course_num, "field 'mTvTeacherStateCourseNum'");
    view = finder.findRequiredView(source, R.id.tv_teacher_state_name, "field 'mTvTeacherStateName'");
    target.mTvTeacherStateName = finder.castView(view, R.id.tv_teacher_state_name, "field 'mTvTeacherStateName'");
    view = finder.findRequiredView(source, R.id.tv_teacher_state_label, "field 'mTvTeacherStateLabel'");
    target.mTvTeacherStateLabel = finder.castView(view, R.id.tv_teacher_state_label, "field 'mTvTeacherStateLabel'");
    view = finder.findRequiredView(source, R.id.arrow_left, "field 'arrowLeft'");
    target.arrowLeft = finder.castView(view, R.id.arrow_left, "field 'arrowLeft'");
    view = finder.findRequiredView(source, R.id.share_iv, "field 'shareIv'");
    target.shareIv = finder.castView(view, R.id.share_iv, "field 'shareIv'");
    view = finder.findRequiredView(source, R.id.aftercourse_iv, "field 'aftercourseIv'");
    target.aftercourseIv = finder.castView(view, R.id.aftercourse_iv, "field 'aftercourseIv'");
    view = finder.findRequiredView(source, R.id.afterlive_iv, "field 'afterlive_Iv'");
    target.afterlive_Iv = finder.castView(view, R.id.afterlive_iv, "field 'afterlive_Iv'");
    view = finder.findRequiredView(source, R.id.ask_tranier, "field 'askTranier_btn'");
    target.askTranier_btn = finder.castView(view, R.id.ask_tranier, "field 'askTranier_btn'");
    view = finder.findRequiredView(source, R.id.course_layout, "field 'courseLayout'");
    target.courseLayout = finder.castView(view, R.id.course_layout, "field 'courseLayout'");
    view = finder.findRequiredView(source, R.id.live_layout, "field 'liveLayout'");
    target.liveLayout = finder.castView(view, R.id.live_layout, "field 'liveLayout'");
    view = finder.findRequiredView(source, R.id.ask_layout, "field 'askLayout'");
    target.askLayout = finder.castView(view, R.id.ask_layout, "field 'askLayout'");
  }

  @Override
  public void unbind(T target) {
    // Clearing each reference stops the activity from holding views after unbind. This list
    // mirrors bind field for field, so a field added to one method needs its matching line in the
    // other.
    target.mTlTeacherState = null;
    target.tl_teacher_state_view = null;
    target.mVpTeacherState = null;
    target.attentionIv = null;
    target.mCivTeacherStateIcon = null;
    target.mTvTeacherStateFollowNum = null;
    target.mTvTeacherStateLiveNum = null;
    target.mTvTeacherStateCourseNum = null;
    target.mTvTeacherStateName = null;
    target.mTvTeacherStateLabel = null;
    target.arrowLeft = null;
    target.shareIv = null;
    target.aftercourseIv = null;
    target.afterlive_Iv = null;
    target.askTranier_btn = null;
    target.courseLayout = null;
    target.liveLayout = null;
    target.askLayout = null;
  }
}
