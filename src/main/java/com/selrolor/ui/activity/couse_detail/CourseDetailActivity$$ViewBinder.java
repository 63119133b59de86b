/*
 * Connects the course detail screen's view fields to views in its layout, and disconnects them
 * again. bind looks up each of 45 ids through the finder, casts the found view to the type of the
 * receiving field and stores it on the target. unbind sets the same 45 fields back to null. The
 * two methods must stay in step: a field added to only one of them is either never filled or still
 * holds its view after unbind.
 */
package com.selrolor.ui.activity.couse_detail;

import android.view.View;

import butterknife.ButterKnife;

import com.selrolor.R;

/**
 * Typed to CourseDetailActivity or a subclass so that bind and unbind can write the activity's
 * package-private view fields directly. The class sits in the same package to get that access.
 */
public class CourseDetailActivity$$ViewBinder<T extends CourseDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for every lookup; it holds only the latest found view until the cast stores it in its
    // field.
    View view;
    // The id, not the field name, decides what lands in the field. Here share_tv receives the view
    // with id share_layout, which the activity declares as a RelativeLayout.
    view = finder.findRequiredView(source, R.id.share_layout, "field 'share_tv'");
    // castView converts to the field's declared type. If the view under that id has another class,
    // the cast fails with an exception that names the field.
    target.share_tv = finder.castView(view, R.id.share_layout, "field 'share_tv'");
    view = finder.findRequiredView(source, R.id.donate_tv, "field 'donateTv'");
    target.donateTv = finder.castView(view, R.id.donate_tv, "field 'donateTv'");
    view = finder.findRequiredView(source, R.id.web_view, "field 'webViewExt'");
    target.webViewExt = finder.castView(view, R.id.web_view, "field 'webViewExt'");
    view = finder.findRequiredView(source, R.id.title_tv, "field 'courseTitleTv'");
    target.courseTitleTv = finder.castView(view, R.id.title_tv, "field 'courseTitleTv'");
    view = finder.findRequiredView(source, R.id.ava_civ, "field 'avatarCiv'");
    target.avatarCiv = finder.castView(view, R.id.ava_civ, "field 'avatarCiv'");
    view = finder.findRequiredView(source, R.id.trainer_name_tv, "field 'trainerNameTv'");
    target.trainerNameTv = finder.castView(view, R.id.trainer_name_tv, "field 'trainerNameTv'");
    // createTimeTv receives the view with id trainer_intro_tv; the activity writes the formatted
    // creation time into it.
    view = finder.findRequiredView(source, R.id.trainer_intro_tv, "field 'createTimeTv'");
    target.createTimeTv = finder.castView(view, R.id.trainer_intro_tv, "field 'createTimeTv'");
    view = finder.findRequiredView(source, R.id.aftercourse_iv, "field 'afterCourseIv'");
    target.afterCourseIv = finder.castView(view, R.id.aftercourse_iv, "field 'afterCourseIv'");
    // visitNumTv receives update_num_tv; the activity only ever hides it.
    view = finder.findRequiredView(source, R.id.update_num_tv, "field 'visitNumTv'");
    target.visitNumTv = finder.castView(view, R.id.update_num_tv, "field 'visitNumTv'");
    view = finder.findRequiredView(source, R.id.order_num_tv, "field 'orderNumTv'");
    target.orderNumTv = finder.castView(view, R.id.order_num_tv, "field 'orderNumTv'");
    view = finder.findRequiredView(source, R.id.bottom_item_ll, "field 'bottomLl'");
    target.bottomLl = finder.castView(view, R.id.bottom_item_ll, "field 'bottomLl'");
    view = finder.findRequiredView(source, R.id.go_to_buy, "field 'gotoBuyBtn'");
    target.gotoBuyBtn = finder.castView(view, R.id.go_to_buy, "field 'gotoBuyBtn'");
    view = finder.findRequiredView(source, R.id.pay_money_read_tv, "field 'payMoneyReadTv'");
    target.payMoneyReadTv = finder.castView(view, R.id.pay_money_read_tv, "field 'payMoneyReadTv'");
    view = finder.findRequiredView(source, R.id.audio_rl, "field 'audioRl'");
    target.audioRl = finder.castView(view, R.id.audio_rl, "field 'audioRl'");
    view = finder.findRequiredView(source, R.id.audio_img, "field 'coverImgIv'");
    target.coverImgIv = finder.castView(view, R.id.audio_img, "field 'coverImgIv'");
    view = finder.findRequiredView(source, R.id.nice_player_layout, "field 'nice_player_layout'");
    target.nice_player_layout = finder.castView(view, R.id.nice_player_layout, "field 'nice_player_layout'");
    // The video player is bound like any other view. The activity sets it up, pauses it and
    // releases it through this field, so the id must exist in the layout even for audio and
    // article content.
    view = finder.findRequiredView(source, R.id.nice_player, "field 'niceVideoPlayer'");
    target.niceVideoPlayer = finder.castView(view, R.id.nice_player, "field 'niceVideoPlayer'");
    view = finder.findRequiredView(source, R.id.audio_controller_ll, "field 'audioControllerLl'");
    target.audioControllerLl = finder.castView(view, R.id.audio_controller_ll, "field 'audioControllerLl'");
    view = finder.findRequiredView(source, R.id.current_time_tv, "field 'currentTimeTv'");
    target.currentTimeTv = finder.castView(view, R.id.current_time_tv, "field 'currentTimeTv'");
    view = finder.findRequiredView(source, R.id.default_tv, "field 'defaultTv'");
    target.defaultTv = finder.castView(view, R.id.default_tv, "field 'defaultTv'");
    view = finder.findRequiredView(source, R.id.duration_tv, "field 'durationTv'");
    target.durationTv = finder.castView(view, R.id.duration_tv, "field 'durationTv'");
    view = finder.findRequiredView(source, R.id.watch_layout, "field 'watch_layout'");
    target.watch_layout = finder.castView(view, R.id.watch_layout, "field 'watch_layout'");
    // The id is spelled watchreplce_layout as in the layout. The activity shows or hides this view
    // together with watch_layout, depending on the bundle id.
    view = finder.findRequiredView(source, R.id.watchreplce_layout, "field 'watchReplaceLl'");
    target.watchReplaceLl = finder.castView(view, R.id.watchreplce_layout, "field 'watchReplaceLl'");
    view = finder.findRequiredView(source, R.id.collect_tv, "field 'collect_tv'");
    target.collect_tv = finder.castView(view, R.id.collect_tv, "field 'collect_tv'");
    view = finder.findRequiredView(source, R.id.collect_layout, "field 'collect_layout'");
    target.collect_layout = finder.castView(view, R.id.collect_layout, "field 'collect_layout'");
    view = finder.findRequiredView(source, R.id.collectreplce_layout, "field 'collectReplaceLl'");
    target.collectReplaceLl = finder.castView(view, R.id.collectreplce_layout, "field 'collectReplaceLl'");
    view = finder.findRequiredView(source, R.id.collect_img, "field 'collect_img'");
    target.collect_img = finder.castView(view, R.id.collect_img, "field 'collect_img'");
    view = finder.findRequiredView(source, R.id.collectreplce_img, "field 'collectReplaceIv'");
    target.collectReplaceIv = finder.castView(view, R.id.collectreplce_img, "field 'collectReplaceIv'");
    view = finder.findRequiredView(source, R.id.collectreplce_tv, "field 'collectReplaceTv'");
    target.collectReplaceTv = finder.castView(view, R.id.collectreplce_tv, "field 'collectReplaceTv'");
    view = finder.findRequiredView(source, R.id.play_song_cb, "field 'playSongCb'");
    target.playSongCb = finder.castView(view, R.id.play_song_cb, "field 'playSongCb'");
    // The activity declares this field as an AppCompatSeekBar, so the view with id audio_progress
    // must be one, or the cast throws.
    view = finder.findRequiredView(source, R.id.audio_progress, "field 'mediaSeekBar'");
    target.mediaSeekBar = finder.castView(view, R.id.audio_progress, "field 'mediaSeekBar'");
    view = finder.findRequiredView(source, R.id.last_song_iv, "field 'lastIv'");
    target.lastIv = finder.castView(view, R.id.last_song_iv, "field 'lastIv'");
    view = finder.findRequiredView(source, R.id.next_song_iv, "field 'nextIv'");
    target.nextIv = finder.castView(view, R.id.next_song_iv, "field 'nextIv'");
    view = finder.findRequiredView(source, R.id.left_back_iv, "field 'leftBackIv'");
    target.leftBackIv = finder.castView(view, R.id.left_back_iv, "field 'leftBackIv'");
    view = finder.findRequiredView(source, R.id.accelerate_tv, "field 'ratePlay'");
    target.ratePlay = finder.castView(view, R.id.accelerate_tv, "field 'ratePlay'");
    view = finder.findRequiredView(source, R.id.speed_num_tv, "field 'speedNumTv'");
    target.speedNumTv = finder.castView(view, R.id.speed_num_tv, "field 'speedNumTv'");
    view = finder.findRequiredView(source, R.id.speed_fl, "field 'speedFl'");
    target.speedFl = finder.castView(view, R.id.speed_fl, "field 'speedFl'");
    view = finder.findRequiredView(source, R.id.no_data_tv, "field 'noDataTv'");
    target.noDataTv = finder.castView(view, R.id.no_data_tv, "field 'noDataTv'");
    view = finder.findRequiredView(source, R.id.bottom_replce, "field 'bottomReplace'");
    target.bottomReplace = finder.castView(view, R.id.bottom_replce, "field 'bottomReplace'");
    view = finder.findRequiredView(source, R.id.sharereplce_layout, "field 'shareReplaceLl'");
    target.shareReplaceLl = finder.castView(view, R.id.sharereplce_layout, "field 'shareReplaceLl'");
    view = finder.findRequiredView(source, R.id.boundle_layout, "field 'bundleLl'");
    target.bundleLl = finder.castView(view, R.id.boundle_layout, "field 'bundleLl'");
    view = finder.findRequiredView(source, R.id.under_boundle, "field 'underBundleIv'");
    target.underBundleIv = finder.castView(view, R.id.under_boundle, "field 'underBundleIv'");
    view = finder.findRequiredView(source, R.id.connectreplce_layout, "field 'connectReplace'");
    target.connectReplace = finder.castView(view, R.id.connectreplce_layout, "field 'connectReplace'");
    view = finder.findRequiredView(source, R.id.layout_ll, "field 'layoutLl'");
    target.layoutLl = finder.castView(view, R.id.layout_ll, "field 'layoutLl'");
    view = finder.findRequiredView(source, R.id.loading_iv, "field 'loadingIv'");
    target.loadingIv = finder.castView(view, R.id.loading_iv, "field 'loadingIv'");
  }

  @Override
  public void unbind(T target) {
    target.share_tv = null;
    target.donateTv = null;
    target.webViewExt = null;
    target.courseTitleTv = null;
    target.avatarCiv = null;
    target.trainerNameTv = null;
    target.createTimeTv = null;
    target.afterCourseIv = null;
    target.visitNumTv = null;
    target.orderNumTv = null;
    target.bottomLl = null;
    target.gotoBuyBtn = null;
    target.payMoneyReadTv = null;
    target.audioRl = null;
    target.coverImgIv = null;
    target.nice_player_layout = null;
    target.niceVideoPlayer = null;
    target.audioControllerLl = null;
    target.currentTimeTv = null;
    target.defaultTv = null;
    target.durationTv = null;
    target.watch_layout = null;
    target.watchReplaceLl = null;
    target.collect_tv = null;
    target.collect_layout = null;
    target.collectReplaceLl = null;
    target.collect_img = null;
    target.collectReplaceIv = null;
    target.collectReplaceTv = null;
    target.playSongCb = null;
    target.mediaSeekBar = null;
    target.lastIv = null;
    target.nextIv = null;
    target.leftBackIv = null;
    target.ratePlay = null;
    target.speedNumTv = null;
    target.speedFl = null;
    target.noDataTv = null;
    target.bottomReplace = null;
    target.shareReplaceLl = null;
    target.bundleLl = null;
    target.underBundleIv = null;
    target.connectReplace = null;
    target.layoutLl = null;
    target.loadingIv = null;
  }
}
