/*
 * Binds the sixteen views of the playback screen to the fragment's fields and attaches its click
 * handling. Each findRequiredView looks up an id in the inflated source and, as in ButterKnife,
 * throws when the id is missing. The description string it gets is used only in that error
 * message. castView then assigns the view to the matching field. Five of the views also get a
 * click listener that forwards to the fragment's single onClick. unbind sets every bound field
 * back to null.
 */
package com.selrolor.ui.activity.live_package;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.makeramen.roundedimageview.RoundedImageView;
import com.selrolor.R;
import com.selrolor.widget.HorizontialListView;
import com.xiao.nicevideoplayer.NiceVideoPlayer;

public class LivePlaybackFragment$$ViewBinder<T extends LivePlaybackFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the method because this view is bound to a field
    // and also wired to onClick.
    view = finder.findRequiredView(source, R.id.iv_live_close, "field 'ivLiveClose' and method 'onClick'");
    target.ivLiveClose = finder.castView(view, R.id.iv_live_close, "field 'ivLiveClose'");
    // ButterKnife's DebouncingOnClickListener drops further clicks until the main thread resets
    // it, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five listeners call the same target.onClick, which tells the views apart by
        // view.getId().
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onClick'");
    target.ivShare = finder.castView(view, R.id.iv_share, "field 'ivShare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here until rl_teacher, the views are bound to fields only, with no listener.
    view = finder.findRequiredView(source, R.id.live_state_tv, "field 'liveStateTv'");
    target.liveStateTv = finder.castView(view, R.id.live_state_tv, "field 'liveStateTv'");
    view = finder.findRequiredView(source, R.id.live_title_tv, "field 'liveTitleTv'");
    target.liveTitleTv = finder.castView(view, R.id.live_title_tv, "field 'liveTitleTv'");
    view = finder.findRequiredView(source, R.id.iv_anchor_icon, "field 'ivAnchorIcon'");
    target.ivAnchorIcon = finder.castView(view, R.id.iv_anchor_icon, "field 'ivAnchorIcon'");
    view = finder.findRequiredView(source, R.id.tv_teacher_name, "field 'tvTeacherName'");
    target.tvTeacherName = finder.castView(view, R.id.tv_teacher_name, "field 'tvTeacherName'");
    view = finder.findRequiredView(source, R.id.tv_visit_num, "field 'tvVisitNum'");
    target.tvVisitNum = finder.castView(view, R.id.tv_visit_num, "field 'tvVisitNum'");
    // The teacher row is the third view wired to onClick.
    view = finder.findRequiredView(source, R.id.rl_teacher, "field 'rlTeacher' and method 'onClick'");
    target.rlTeacher = finder.castView(view, R.id.rl_teacher, "field 'rlTeacher'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Cast to the project's HorizontialListView type declared on the field.
    view = finder.findRequiredView(source, R.id.watcher_list, "field 'watcherList'");
    target.watcherList = finder.castView(view, R.id.watcher_list, "field 'watcherList'");
    view = finder.findRequiredView(source, R.id.ll_live_info, "field 'llLiveInfo'");
    target.llLiveInfo = finder.castView(view, R.id.ll_live_info, "field 'llLiveInfo'");
    view = finder.findRequiredView(source, R.id.coin_number_tv, "field 'coinNumberTv'");
    target.coinNumberTv = finder.castView(view, R.id.coin_number_tv, "field 'coinNumberTv'");
    // The contribution row is wired to onClick, which opens the contribution list screen.
    view = finder.findRequiredView(source, R.id.ll_contribution, "field 'llContribution' and method 'onClick'");
    target.llContribution = finder.castView(view, R.id.ll_contribution, "field 'llContribution'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_topView, "field 'rlTopView'");
    target.rlTopView = finder.castView(view, R.id.rl_topView, "field 'rlTopView'");
    // The fifth and last view wired to onClick.
    view = finder.findRequiredView(source, R.id.tv_shang, "field 'tvShang' and method 'onClick'");
    target.tvShang = finder.castView(view, R.id.tv_shang, "field 'tvShang'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_hint, "field 'tvHint'");
    target.tvHint = finder.castView(view, R.id.tv_hint, "field 'tvHint'");
    // The video player view is bound like the others, and the fragment configures it later in
    // initPlaybackPlayer.
    view = finder.findRequiredView(source, R.id.nice_vedio, "field 'niceVideoPlayer'");
    target.niceVideoPlayer = finder.castView(view, R.id.nice_vedio, "field 'niceVideoPlayer'");
  }

  /**
   * Sets all sixteen fields to null. The listeners set in bind are not removed from the views.
   */
  @Override
  public void unbind(T target) {
    target.ivLiveClose = null;
    target.ivShare = null;
    target.liveStateTv = null;
    target.liveTitleTv = null;
    target.ivAnchorIcon = null;
    target.tvTeacherName = null;
    target.tvVisitNum = null;
    target.rlTeacher = null;
    target.watcherList = null;
    target.llLiveInfo = null;
    target.coinNumberTv = null;
    target.llContribution = null;
    target.rlTopView = null;
    target.tvShang = null;
    target.tvHint = null;
    target.niceVideoPlayer = null;
  }
}
