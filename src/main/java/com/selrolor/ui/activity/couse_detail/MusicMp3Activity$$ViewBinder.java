/*
 * Binds MusicMp3Activity's view fields to their layout views and wires its three playback buttons.
 * bind looks up each view by resource id through the Finder, casts it to the field's type and
 * stores it on the target. The previous, play/pause and next views also get a debounced click
 * listener that forwards to target.onViewClicked, which then switches on the view id. unbind
 * clears the same fields, so bind must run before the fields are read and unbind only after the
 * views are no longer used.
 */
package com.selrolor.ui.activity.couse_detail;

import android.support.v7.widget.AppCompatSeekBar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selrolor.R;

public class MusicMp3Activity$$ViewBinder<T extends MusicMp3Activity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from source, so
    // every listed id must exist in the inflated layout. castView then checks the found view
    // against the field's declared type.
    view = finder.findRequiredView(source, R.id.img_iv, "field 'imgIv'");
    target.imgIv = finder.castView(view, R.id.img_iv, "field 'imgIv'");
    view = finder.findRequiredView(source, R.id.seek_bar, "field 'seekBar'");
    target.seekBar = finder.castView(view, R.id.seek_bar, "field 'seekBar'");
    // The description names both the field and the method because this one view supplies playPause
    // and is also a click target.
    view = finder.findRequiredView(source, R.id.play_pause, "field 'playPause' and method 'onViewClicked'");
    target.playPause = finder.castView(view, R.id.play_pause, "field 'playPause'");
    // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap reaches
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text_view_progress, "field 'currentTv'");
    target.currentTv = finder.castView(view, R.id.text_view_progress, "field 'currentTv'");
    view = finder.findRequiredView(source, R.id.set_up_timer_tv, "field 'setUpTimer'");
    target.setUpTimer = finder.castView(view, R.id.set_up_timer_tv, "field 'setUpTimer'");
    view = finder.findRequiredView(source, R.id.play_list_tv, "field 'playListTv'");
    target.playListTv = finder.castView(view, R.id.play_list_tv, "field 'playListTv'");
    view = finder.findRequiredView(source, R.id.mp3_audio, "field 'mp3AudioTv'");
    target.mp3AudioTv = finder.castView(view, R.id.mp3_audio, "field 'mp3AudioTv'");
    view = finder.findRequiredView(source, R.id.text_view_duration, "field 'durationTv'");
    target.durationTv = finder.castView(view, R.id.text_view_duration, "field 'durationTv'");
    view = finder.findRequiredView(source, R.id.share_ll, "field 'shareLl'");
    target.shareLl = finder.castView(view, R.id.share_ll, "field 'shareLl'");
    view = finder.findRequiredView(source, R.id.chapter_title_tv, "field 'chapterTitleTv'");
    target.chapterTitleTv = finder.castView(view, R.id.chapter_title_tv, "field 'chapterTitleTv'");
    view = finder.findRequiredView(source, R.id.detail_ll, "field 'detailLl'");
    target.detailLl = finder.castView(view, R.id.detail_ll, "field 'detailLl'");
    view = finder.findRequiredView(source, R.id.close_iv, "field 'closeIv'");
    target.closeIv = finder.castView(view, R.id.close_iv, "field 'closeIv'");
    // Previous and next share the same handler as play/pause; onViewClicked tells the three apart
    // by the clicked view's id.
    view = finder.findRequiredView(source, R.id.last_play, "field 'lastPlay' and method 'onViewClicked'");
    target.lastPlay = finder.castView(view, R.id.last_play, "field 'lastPlay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.next_play, "field 'nextPlay' and method 'onViewClicked'");
    target.nextPlay = finder.castView(view, R.id.next_play, "field 'nextPlay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.speed_num_tv, "field 'speedNumTv'");
    target.speedNumTv = finder.castView(view, R.id.speed_num_tv, "field 'speedNumTv'");
    view = finder.findRequiredView(source, R.id.speed_fl, "field 'speedFl'");
    target.speedFl = finder.castView(view, R.id.speed_fl, "field 'speedFl'");
    view = finder.findRequiredView(source, R.id.loading_iv, "field 'loadingIv'");
    target.loadingIv = finder.castView(view, R.id.loading_iv, "field 'loadingIv'");
  }

  /**
   * Only nulls the fields; the click listeners stay attached to the views, and the target must not
   * read these fields again until a new bind.
   */
  @Override public void unbind(T target) {
    target.imgIv = null;
    target.seekBar = null;
    target.playPause = null;
    target.currentTv = null;
    target.setUpTimer = null;
    target.playListTv = null;
    target.mp3AudioTv = null;
    target.durationTv = null;
    target.shareLl = null;
    target.chapterTitleTv = null;
    target.detailLl = null;
    target.closeIv = null;
    target.lastPlay = null;
    target.nextPlay = null;
    target.titleTv = null;
    target.speedNumTv = null;
    target.speedFl = null;
    target.loadingIv = null;
  }
}
