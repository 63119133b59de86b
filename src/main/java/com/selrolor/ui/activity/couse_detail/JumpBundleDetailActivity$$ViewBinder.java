/*
 * Connects the detail screen's fifteen view fields to the views in its inflated layout, and
 * releases them again. bind looks up each view by its resource id through the ButterKnife finder
 * and casts it to the declared type of the matching field. unbind sets the same fields back to
 * null. bind must run after the layout is set and before any field is read, and unbind should
 * follow when the screen goes away so the target stops holding views.
 */
package com.selrolor.ui.activity.couse_detail;

import android.view.View;

import butterknife.ButterKnife;

import com.selrolor.R;

public class JumpBundleDetailActivity$$ViewBinder<T extends com.selrolor.ui.activity.couse_detail.JumpBundleDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each pair of lines below finds a view by id and then
    // stores it, cast to the field's type.
    View view;
    // findRequiredView fails with an error naming the quoted field if the layout has no view with
    // that id, so a renamed or removed id shows up at bind time rather than as a null later.
    view = finder.findRequiredView(source, R.id.donate_tv, "field 'donateTv'");
    target.donateTv = finder.castView(view, R.id.donate_tv, "field 'donateTv'");
    view = finder.findRequiredView(source, R.id.course_tab, "field 'courseTab'");
    target.courseTab = finder.castView(view, R.id.course_tab, "field 'courseTab'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
    // The id and the field name differ here. The quoted string carries the Java field name, so an
    // error message points at the field rather than the layout id.
    view = finder.findRequiredView(source, R.id.sharereplce_layout, "field 'shareReplaceLl'");
    target.shareReplaceLl = finder.castView(view, R.id.sharereplce_layout, "field 'shareReplaceLl'");
    view = finder.findRequiredView(source, R.id.bundle_detail_image, "field 'bundleIv'");
    target.bundleIv = finder.castView(view, R.id.bundle_detail_image, "field 'bundleIv'");
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.collectreplce_tv, "field 'collectReplaceTv'");
    target.collectReplaceTv = finder.castView(view, R.id.collectreplce_tv, "field 'collectReplaceTv'");
    view = finder.findRequiredView(source, R.id.collectreplce_layout, "field 'collectReplaceLl'");
    target.collectReplaceLl = finder.castView(view, R.id.collectreplce_layout, "field 'collectReplaceLl'");
    view = finder.findRequiredView(source, R.id.collectreplce_img, "field 'collectReplaceIv'");
    target.collectReplaceIv = finder.castView(view, R.id.collectreplce_img, "field 'collectReplaceIv'");
    view = finder.findRequiredView(source, R.id.order_num_tv, "field 'orderNumTv'");
    target.orderNumTv = finder.castView(view, R.id.order_num_tv, "field 'orderNumTv'");
    view = finder.findRequiredView(source, R.id.update_num_tv, "field 'updateNumTv'");
    target.updateNumTv = finder.castView(view, R.id.update_num_tv, "field 'updateNumTv'");
    view = finder.findRequiredView(source, R.id.ava_civ, "field 'avatarCiv'");
    target.avatarCiv = finder.castView(view, R.id.ava_civ, "field 'avatarCiv'");
    view = finder.findRequiredView(source, R.id.trainer_name_tv, "field 'trainerNameTv'");
    target.trainerNameTv = finder.castView(view, R.id.trainer_name_tv, "field 'trainerNameTv'");
    view = finder.findRequiredView(source, R.id.trainer_intro_tv, "field 'trainerIntroTv'");
    target.trainerIntroTv = finder.castView(view, R.id.trainer_intro_tv, "field 'trainerIntroTv'");
    view = finder.findRequiredView(source, R.id.connectreplce_layout, "field 'connectReplace'");
    target.connectReplace = finder.castView(view, R.id.connectreplce_layout, "field 'connectReplace'");
  }

  @Override
  public void unbind(T target) {
    target.donateTv = null;
    target.courseTab = null;
    target.viewPager = null;
    target.shareReplaceLl = null;
    target.bundleIv = null;
    target.titleTv = null;
    target.collectReplaceTv = null;
    target.collectReplaceLl = null;
    target.collectReplaceIv = null;
    target.orderNumTv = null;
    target.updateNumTv = null;
    target.avatarCiv = null;
    target.trainerNameTv = null;
    target.trainerIntroTv = null;
    target.connectReplace = null;
  }
}
