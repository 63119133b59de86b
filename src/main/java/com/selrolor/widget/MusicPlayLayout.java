/*
 * A bottom mini player bar that mirrors PlayService: title, trainer name, duration, avatar,
 * play/pause icon and a progress bar. It registers with PlayerObserverService once inflated, and
 * musicPlayOb turns observer events into handler messages that call showMusicPlay, or into direct
 * seek bar updates for progress. canShowBottom records whether the bar may reappear on its own.
 * Callers must call unRegisterPlayService when done.
 */
package com.selrolor.widget;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.facebook.FacebookSdk;
import com.selrolor.MainApplication;
import com.selrolor.R;
import com.selrolor.audio_play_helper.service.PlayService;
import com.selrolor.observe.base_observe.ConstObserver;
import com.selrolor.observe.base_observe.IObserver;
import com.selrolor.observe.bottom_player.PlayerObserverService;
import com.selrolor.resp.bean.CourseBean;
import com.selrolor.resp.bean.ui.TrainerBean;
import com.selrolor.ui.activity.couse_detail.MusicMp3Activity;
import com.selrolor.utils.DateUtil;
import com.selrolor.widget.seek_bar.MediaSeekBar;

public class MusicPlayLayout extends LinearLayout implements IObserver {

    private LinearLayout musicLl;
    private CircleImageView playMsIv;
    private MediaSeekBar mediaSeekBar;
    private TextView audioNameTv;
    private ImageView playIv;
    private TextView durationTv;
    private FrameLayout playFl;
    private LinearLayout musicPlayLl;
    private TextView contentTv;
    private TextView musicDivTv;
    private ImageView close_iv;
    private MusicPlayListener mListener;

    /**
     * Set by showMusicView and cleared by a play-finish event; while false, showMusicPlay does not
     * make the bar visible again.
     */
    private boolean canShowBottom = true;
    protected int toBottomHeight = 0;
    /**
     * Messages with what 1 run showMusicPlay on the looper of the thread that created the view;
     * other values are ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                showMusicPlay();
            }
        }
    };

    public MusicPlayLayout(Context context) {
        super(context);
    }

    public MusicPlayLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.activity_music_play, this, true);
        initTypeArray(context, attrs);
    }

    public void setListener(MusicPlayListener listener) {
        this.mListener = listener;
    }

    private void initTypeArray(Context context, AttributeSet attr) {

        TypedArray mTypedArray = context.obtainStyledAttributes(attr, R.styleable.MusicPlayLayout, 0, 0);
        // 释放资源
        mTypedArray.recycle();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initView();
    }

    private void initView() {
        // Registers before the views are looked up; onChange can arrive from here on until
        // unRegisterPlayService is called.
        PlayerObserverService.getInstance().registerObserver(this);
        musicLl = findViewById(R.id.music_play_ll);
        playMsIv = findViewById(R.id.play_music_iv);
        mediaSeekBar = findViewById(R.id.seek_bar);
        audioNameTv = findViewById(R.id.audio_name);
        playIv = findViewById(R.id.play_iv);
        durationTv = findViewById(R.id.duration);
        contentTv = findViewById(R.id.content_tv);
        musicDivTv = findViewById(R.id.divider_tv);
        playFl = findViewById(R.id.play_fl);
        // Same id as musicLl, so musicLl and musicPlayLl are one view; checks and visibility
        // changes through either field act on it.
        musicPlayLl = findViewById(R.id.music_play_ll);
        close_iv = findViewById(R.id.close_iv);


        musicLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //跳转到播放界面
                Intent it = new Intent(FacebookSdk.getApplicationContext(), MusicMp3Activity.class);
                getContext().startActivity(it);
            }
        });
        close_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // showMusicView(false) then clears canShowBottom; it hides the bar only if the
                // service is not reported closed after the stop.
                PlayService.getPlayService().stop(true);
                showMusicView(false);
            }
        });

        playFl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PlayService.getPlayService().playPause();
            }
        });

        initMp3Playing();
    }

    /**
     * Before onFinishInflate musicLl is null, so the value is stored but no margin is applied; the
     * view's layout params must be LinearLayout.LayoutParams.
     */
    public void setToBottomHeight(int toBottomHeight) {
        this.toBottomHeight = toBottomHeight;
        if (musicLl != null) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) musicLl.getLayoutParams();
            params.bottomMargin = toBottomHeight;
            musicLl.setLayoutParams(params);
        }
    }


    /**
     * Shows and fills the bar at inflation only when the service is not closed, so a track already
     * playing appears at once.
     */
    protected void initMp3Playing() {
        if (!PlayService.getPlayService().isClose()) {
            showMusicView(true);
            initDataUI();
        }
    }

    protected void initDataUI() {
        CourseBean bean = PlayService.getPlayService().getPlayingMusic();
        // Leaves every view unchanged when nothing is playing, the global context is missing or
        // the track has no content.
        if (bean == null || MainApplication.getmGloableContext() == null || bean.getContent() == null)
            return;

        audioNameTv.setText(bean.getTitle());
        // Duration is kept in seconds and converted to milliseconds for the formatter, e.g. 185
        // becomes 185000.
        durationTv.setText(DateUtil.convertMilToMinit(bean.getContent().getDuration() * 1000));
        TrainerBean trainer = PlayService.getPlayService().getPlayingMusic().getTrainerBean();
        contentTv.setText(trainer == null ? "" : trainer.getName());
        musicDivTv.setVisibility(trainer == null ? View.GONE : View.VISIBLE);
        Glide.with(MainApplication.getmGloableContext()).
                load(TextUtils.isEmpty(PlayService.getPlayService().getmAvatar()) ? "" : PlayService.getPlayService().getmAvatar()).into(playMsIv);

        Boolean isPlay = PlayService.getPlayService().isPlaying();
        // The close icon appears only while paused, so playback must be paused before the bar can
        // be closed.
        close_iv.setVisibility(isPlay ? View.GONE : View.VISIBLE);
        playIv.setBackgroundResource(isPlay ? R.mipmap.suspend_video_icon : R.mipmap.icon_play_pic);

    }

    /**
     * The flag is recorded even when the service is closed, but visibility and data change only
     * while it is open.
     */
    public void showMusicView(boolean isShow) {
        canShowBottom = isShow;
        if (musicPlayLl != null && !PlayService.getPlayService().isClose()) {
            musicPlayLl.setVisibility(isShow ? View.VISIBLE : View.GONE);
            initDataUI();
        }

    }

    private void updatePro() {
        showMusicPlay();
        // Duration is in seconds and the service progress in milliseconds, so both end up in
        // seconds: progress 2500 gives current 2.
        int duration = PlayService.getPlayService().getPlayingMusic().getContent().getDuration();
        int current = PlayService.getPlayService().getProgress() / 1000;
        if (mediaSeekBar != null) {
            mediaSeekBar.setMaxProgress(duration);
            mediaSeekBar.setCurrentProgress(current);
            // The bar shows once more than one second has played, e.g. from current 2; nothing
            // here hides it again.
            if (current > 1) {
                mediaSeekBar.setVisibility(VISIBLE);
            }
        }
    }

    private void timerFinish() {
        PlayService.getPlayService().stop(true);

    }

    private void showMusicPlay() {
        // Makes the bar visible only if it is hidden and canShowBottom allows it, but refreshes
        // the data in every case.
        if (musicLl != null && musicLl.getVisibility() != VISIBLE && canShowBottom) {
            showMusicView(true);
        }
        initDataUI();
    }

    @Override
    public void onChange(Object object, int code, int type) {
        musicPlayOb(object, code, type);
    }


    public interface MusicPlayListener {
        /**
         * 音频状态回调
         *
         * @param code
         */
        void onMusicUpdate(int code);

    }

    private void musicPlayOb(Object object, int code, int type) {
        // The listener receives the event type, not the code, before any handling.
        if (mListener != null)
            mListener.onMusicUpdate(type);
        switch (type) {
            case ConstObserver.OBSERVER_BOTTOM_PLAY:
                handler.sendEmptyMessage(1);

                break;
            case ConstObserver.OBSERVER_MUSIC_PLAY:
                handler.sendEmptyMessage(1);
                break;
            // A timer event refreshes the bar through the handler, then stops playback.
            case ConstObserver.OBSERVER_MUSIC_TIMER:
                handler.sendEmptyMessage(1);
                timerFinish();
                break;
            // Progress runs updatePro directly on the calling thread rather than through the
            // handler.
            case ConstObserver.OBSERVER_MUSIC_PROGRESS:
                updatePro();
                break;
            case ConstObserver.OBSERVER_MUSIC_PLAY_FINISH:
                // Hides the bar and blocks automatic reshowing until showMusicView(true) is
                // called.
                canShowBottom = false;
                if (musicPlayLl != null)
                    musicPlayLl.setVisibility(GONE);
                break;
        }
    }


    public void unRegisterPlayService() {
        PlayerObserverService.getInstance().unRegisterObserver(this);
    }
}
