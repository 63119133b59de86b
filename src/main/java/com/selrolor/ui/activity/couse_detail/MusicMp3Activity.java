/*
 * Drives a full-screen player for the track held by the PlayService singleton. onCreate sets the
 * layout and title, setupViews wires the clicks, the quit timer and the speed list, and onResume
 * redraws everything from the service. From then on the listener installed by setPlayCall keeps
 * the labels, buttons and seek bar in step with playback events, and it is detached while the user
 * drags and on destroy. The seek bar works in seconds while positions from the service are
 * milliseconds. The speed index, timer flag and popup are fields shared among these handlers.
 */
package com.selrolor.ui.activity.couse_detail;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.AppCompatSeekBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.selrolor.R;
import com.selrolor.audio_play_helper.service.OnPlayerEventListener;
import com.selrolor.audio_play_helper.service.PlayService;
import com.selrolor.resp.bean.CourseBean;
import com.selrolor.resp.bean.SimpleDataBean;
import com.selrolor.resp.bean.ui.TrainerIdBean;
import com.selrolor.service.EventCallback;
import com.selrolor.service.QuitTimer;
import com.selrolor.share.ShowShareDialog;
import com.selrolor.type.ShareType;
import com.selrolor.type.TypeId;
import com.selrolor.ui.adapter.BottomSimpleAdapter;
import com.selrolor.ui.base.BaseActivity;
import com.selrolor.utils.CommonToast;
import com.selrolor.utils.DateUtil;

import java.util.ArrayList;
import java.util.List;

public class MusicMp3Activity extends BaseActivity {

    @Bind(R.id.img_iv)
    ImageView imgIv;
    @Bind(R.id.seek_bar)
    AppCompatSeekBar seekBar;
    @Bind(R.id.play_pause)
    ImageView playPause;
    @Bind(R.id.text_view_progress)
    TextView currentTv;
    @Bind(R.id.set_up_timer_tv)
    TextView setUpTimer;
    @Bind(R.id.play_list_tv)
    TextView playListTv;
    @Bind(R.id.mp3_audio)
    TextView mp3AudioTv;
    @Bind(R.id.text_view_duration)
    TextView durationTv;
    @Bind(R.id.share_ll)
    LinearLayout shareLl;
    @Bind(R.id.chapter_title_tv)
    TextView chapterTitleTv;
    @Bind(R.id.detail_ll)
    LinearLayout detailLl;
    @Bind(R.id.close_iv)
    ImageView closeIv;
    @Bind(R.id.last_play)
    ImageView lastPlay;
    @Bind(R.id.next_play)
    ImageView nextPlay;
    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.speed_num_tv)
    TextView speedNumTv;
    @Bind(R.id.speed_fl)
    FrameLayout speedFl;
    /**
     * True after a timer choice of -1 or 0, which has no countdown to show; while true, the
     * QuitTimer callback leaves the timer label alone.
     */
    private boolean isCurrentTime;
    /**
     * Cleared on drag release and on destroy; while true, onPublish does not move the seek bar.
     */
    private boolean isDrag;
    /**
     * Built once in initSpeedData from the speed resource arrays; currentSpeed indexes it.
     */
    private List<SimpleDataBean> speedList;
    /**
     * Index into speedList, not a speed value. It starts at the entry matching the service's
     * speed, else 1, and goes back to 1 whenever a track ends.
     */
    private int currentSpeed = 1;
    /**
     * Created on the first timeShow call and reused afterwards.
     */
    private PopupWindow popupWindowTime;
    private BottomSimpleAdapter bottomTimeAdapter;
    /**
     * Created with the activity on the main thread and handed to QuitTimer, so its ticks can
     * update views in onEvent.
     */
    private Handler handler = new Handler();
    @Bind(R.id.loading_iv)
    ImageView loadingIv;
    private Animation myAlphaAnimation;


    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.fragment_slide_up, R.anim.fragment_slide_down);
        setContentView(R.layout.activity_mp3_music);
        // initTitle writes to titleTv and imgIv, so it must run after setContentView.
        initTitle();
        initCircleAnimation();
    }

    @Override
    protected void setupViews() {
        // initEvent ends with setPlayCall, so the service listener is in place before the timer
        // and speed state are set up.
        initEvent();
        setTitleLeftButton(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setUpTimer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopSpeed(2);
            }
        });


        // Registers the tick callback before any timer can be started from the popup.
        initQuitTime();
        showMusicView(false);
        speedFl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                speedShow();
            }
        });


        // Reads the service's current speed here rather than assuming the default.
        initSpeedData();
    }

    @Override
    protected void onNetRefresh(boolean isBtnClick) {

    }


    /**
     * Loads the speed list and points currentSpeed at the entry whose value matches the service's
     * speed. Both sides are compared as text, so a list value of 1.0f matches only if the
     * service's getSpeed prints as "1.0". With no match currentSpeed stays 1, and if several
     * entries match, the last one wins.
     */
    private void initSpeedData() {
        speedList = getSpeedData();
        for (int i = 0; i < speedList.size(); i++) {
            if ((speedList.get(i).getSpeed() + "").equals(PlayService.getPlayService().getSpeed() + "")) {
                currentSpeed = i;
            }
        }
    }

    /**
     * Steps to the next speed and wraps to the first: with four entries, index 3 becomes 4, equals
     * the size and is reset to 0. The index advances before the version check, so below API 23 it
     * moves even though the service is not told and only a toast appears.
     */
    private void speedShow() {
        currentSpeed++;
        if (currentSpeed == speedList.size()) {
            currentSpeed = 0;
        }
        if (Build.VERSION.SDK_INT >= 23) {
            // The service's stored speed is set before setDefaultSpeed so that the label reads the
            // new value, and only then is the player itself switched.
            PlayService.getPlayService().setSpeed(speedList.get(currentSpeed).getSpeed() + "");
            setDefaultSpeed();
            PlayService.getPlayService().setPlaySpeed(speedList.get(currentSpeed).getSpeed());

        } else {
            CommonToast.showToast(getString(R.string.current_sys_cannot_speed));
        }

    }

    /**
     * @param type 是播放速度还是定时
     */
    private void showPopSpeed(int type) {
        // Only type 2 opens a popup, the timer list; any other value does nothing.
        switch (type) {
            case 2:
                timeShow();
                break;
            default:

                break;

        }
    }

    /**
     * The popup and its list are built only once. Every call dims the window to half alpha and
     * shows the popup at the bottom, and the dismiss listener restores full alpha.
     */
    private void timeShow() {
        if (popupWindowTime == null) {
            View view = LayoutInflater.from(this).inflate(R.layout.popup_window_recycler_view, null);
            popupWindowTime = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            initPopTime(view);
            popupWindowTime.setAnimationStyle(R.style.pw_animation);
            popupWindowTime.setFocusable(true);
            popupWindowTime.setTouchable(true);
            // A non-null background, together with setOutsideTouchable, lets a touch outside the
            // popup dismiss it.
            popupWindowTime.setBackgroundDrawable(new BitmapDrawable());
            popupWindowTime.setOutsideTouchable(true);
            popupWindowTime.setOnDismissListener(new PopupWindow.OnDismissListener() {

                @Override
                public void onDismiss() {
                    setBackgroundAlpha(1f);
                }
            });
        }
        setBackgroundAlpha(0.5f);
        popupWindowTime.showAtLocation(speedNumTv, Gravity.BOTTOM, 0, 0);
    }

    private void setDefaultSpeed() {
        speedNumTv.setText(PlayService.getPlayService().getSpeed() + "x");
    }


    /**
     * Fills the popup list from the timer arrays and handles a pick; the adapter lives as long as
     * the popup.
     */
    private void initPopTime(View view) {
        bottomTimeAdapter = new BottomSimpleAdapter();
        RecyclerView speedRv = view.findViewById(R.id.rv);
        speedRv.setLayoutManager(new LinearLayoutManager(this));
        speedRv.setAdapter(bottomTimeAdapter);
        bottomTimeAdapter.setNewData(getTimeData());
        bottomTimeAdapter.setIOnItemClickListener(new BottomSimpleAdapter.OItemClickListener() {
            // The picked item's time chooses the action. -1 cancels the countdown through
            // startTimer(-1), and 0 asks the service to close when the current track ends. Any
            // other value is a number of minutes for a QuitTimer countdown, with close-on-end
            // turned off. isCurrentTime ends true for -1 and 0, so ticks don't overwrite the fixed
            // label, and false for a countdown, so ticks show the remaining time.
            @Override
            public void IOnSelect(int position) {
                isCurrentTime = true;
                // Refills the list if it was emptied, so getItem(position) has data to read.
                if (bottomTimeAdapter.getData().size() == 0) {
                    bottomTimeAdapter.setNewData(getTimeData());
                }
                int time = bottomTimeAdapter.getItem(position).getTime();
                if (time == -1) {
                    setUpTimer.setText(R.string.ordertime);
                    startTimer(-1);
                }
                if (time == 0) {
                    setUpTimer.setText(R.string.thisvoice);
                    PlayService.getPlayService().setPlayOverClose(true);
                }
                if (time != -1 && time != 0) {
                    PlayService.getPlayService().setPlayOverClose(false);
                    isCurrentTime = false;
                    startTimer(time);
                }
                popupWindowTime.dismiss();
            }
        });
    }

    /**
     * Pairs speed_text titles with speed_int values by index and parses each value as a float. The
     * value array must be at least as long as the title array, and a non-numeric value throws
     * NumberFormatException.
     */
    private List<SimpleDataBean> getSpeedData() {
        List<SimpleDataBean> list = new ArrayList<>();
        String[] titleStrs = getResources().getStringArray(R.array.speed_text);
        String[] dataStrs = getResources().getStringArray(R.array.speed_int);
        for (int i = 0; i < titleStrs.length; i++) {
            SimpleDataBean simpleDataBean = new SimpleDataBean();
            simpleDataBean.setSelect(false);
            simpleDataBean.setSpeed(Float.parseFloat(dataStrs[i]));
            simpleDataBean.setTitle(titleStrs[i]);
            list.add(simpleDataBean);
        }
        return list;
    }

    /**
     * Same pairing as getSpeedData, but timer_int values are parsed as ints, in minutes, with -1
     * and 0 handled specially by the popup.
     */
    private List<SimpleDataBean> getTimeData() {
        List<SimpleDataBean> list = new ArrayList<>();
        String[] titleStrs = getResources().getStringArray(R.array.timer_text);
        String[] dataStrs = getResources().getStringArray(R.array.timer_int);
        for (int i = 0; i < titleStrs.length; i++) {
            SimpleDataBean simpleDataBean = new SimpleDataBean();
            simpleDataBean.setSelect(false);
            simpleDataBean.setTime(Integer.parseInt(dataStrs[i]));
            simpleDataBean.setTitle(titleStrs[i]);
            list.add(simpleDataBean);
        }
        return list;

    }

    /**
     * Window alpha applies to this whole activity window: 0.5 dims it behind the popup and 1
     * restores it.
     */
    private void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    /**
     * Shows "position/count" after the playing prefix, so the third of five tracks reads 3/5. An
     * empty list counts as 1 and getIndex gives 0 for an unknown track, so an empty queue reads
     * 1/1. The cover falls back to a default image when the track has no image URL.
     */
    private void initTitle() {
        hideTitleBar();
        int size = PlayService.getPlayService().getmMusicList().size();
        if (size == 0) {
            size = 1;
        }
        int pos = getIndex(PlayService.getPlayService().getPlayingMusic());
        titleTv.setText(getString(R.string.playing) + (pos + 1) + "/" + size);
        if (PlayService.getPlayService().getPlayingMusic() != null) {
            String img = PlayService.getPlayService().getPlayingMusic().getImg();
            Glide.with(MusicMp3Activity.this).load(TextUtils.isEmpty(img) ? R.mipmap.defualt_course_audio : img).into(imgIv);
        }
    }

    /**
     * Linear search by id. Returns 0 when item is null or not in the list, the same value as for
     * the first track.
     */
    private int getIndex(CourseBean item) {
        List<CourseBean> list = PlayService.getPlayService().getmMusicList();
        int i = 0;
        for (i = 0; i < list.size(); i++) {
            if (item != null && item.getId().equals(list.get(i).getId())) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Redraws everything from the service, since playback may have changed while the screen was
     * hidden. The position is in milliseconds and the duration in seconds. At 95,500 ms of a 300 s
     * track, the bar gets max 300 and progress 95, and the labels format 300,000 ms and 95,500 ms.
     */
    private void initState() {
        loadBackgroudRes();
        playPause.setImageResource(PlayService.getPlayService().isPlaying() ? R.drawable.ic_pause : R.drawable.ic_play);
        CourseBean playing = PlayService.getPlayService().getPlayingMusic();
        chapterTitleTv.setText(playing == null || playing.getTrainerBean() == null ? "" : playing.getTrainerBean().getName());
        int duration = 0, progress = 0;
        progress = PlayService.getPlayService().getCurrentPlayPosition();
        seekBar.setProgress(progress / 1000);
        if (playing != null) {
            duration = playing.getContent().getDuration();
            String timeDuration = DateUtil.convertMilToMinit(duration * 1000);
            seekBar.setMax(duration);
            durationTv.setText(timeDuration);
            currentTv.setText(DateUtil.convertMilToMinit(progress));
            String img = playing.getImg();
            Glide.with(MusicMp3Activity.this).load(TextUtils.isEmpty(img) ? R.mipmap.defualt_course_audio : img).into(imgIv);
            mp3AudioTv.setText(playing.getTitle());
        }

    }

    /**
     * Each tick passes the remaining milliseconds, and the label changes only while a countdown
     * was chosen. A value of exactly 1000 shows the R.string.ordertime text instead of a time.
     */
    private void initQuitTime() {
        QuitTimer.getInstance().init(handler, new EventCallback<Long>() {
            @Override
            public void onEvent(Long millis) {
                if (!isCurrentTime) {
                    if (millis == 1000) {
                        setUpTimer.setText(R.string.ordertime);
                    } else {
                        setUpTimer.setText(DateUtil.convertMilToMinit(millis.intValue()));
                    }
                }
            }
        });
    }

    /**
     * Wires the list, share, detail, close and seek controls, then installs the playback listener.
     */
    private void initEvent() {
        playListTv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent i = new Intent(MusicMp3Activity.this, MusicListActivity.class);
                i.putExtra("courseId", PlayService.getPlayService().getPlayingMusic().getId());
                startActivity(i);
            }
        });

        shareLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shares the bundle when the service has a bundle id; otherwise it shares the
                // playing course by its own id, and the ShareType is chosen to match.
                ShowShareDialog showShareDialog = new ShowShareDialog();
                showShareDialog.setNotShowInvisit(true);
                String bundleId = PlayService.getPlayService().getBundleId();
                ShareType type;
                type = TextUtils.isEmpty(bundleId) ? ShareType.COURSE : ShareType.BUNDLE;
                if (TextUtils.isEmpty(bundleId)) {
                    bundleId = PlayService.getPlayService().getPlayingMusic().getId();
                }
                showShareDialog.show(
                        getSupportFragmentManager(),
                        MusicMp3Activity.this, bundleId, type);
            }
        });

        detailLl.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Playback is paused before the course detail opens. The course id goes in as
                // TrainerIdBean JSON under the TypeId.DATA key, and the bundle id goes in as a
                // separate extra.
                PlayService.getPlayService().pause();
                if (PlayService.getPlayService().getPlayingMusic() != null) {
                    Gson gson = new Gson();
                    TrainerIdBean trainerIdBean = new TrainerIdBean();
                    trainerIdBean.setId(PlayService.getPlayService().getPlayingMusic().getId());
                    Bundle bundle = new Bundle();
                    bundle.putString(TypeId.DATA.getContent(), gson.toJson(trainerIdBean));
                    Intent i = new Intent(MusicMp3Activity.this, JumpCourseDetailActivity.class);
                    i.putExtra(TypeId.BUNDLEID.getContent(), PlayService.getPlayService().getPlayingMusic().getBundleId());
                    i.putExtras(bundle);
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    MusicMp3Activity.this.startActivity(i);
                }
            }
        });
        closeIv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // While the thumb is held, the playback listener is detached so that onPublish cannot move
        // the thumb back; it is reattached on release.
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                isDrag = false;
                setPlayCall();
                // Bar progress is in seconds, so it is scaled to milliseconds: releasing at 95
                // seeks to 95,000 ms.
                PlayService.getPlayService().seekTo(seekBar.getProgress() * 1000);
                currentTv.setText(DateUtil.convertMilToMinit(seekBar.getProgress() * 1000));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                PlayService.getPlayService().setOnPlayEventListener(null);
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress,
                                          boolean fromUser) {
                // Only user drags update the label here; onPublish sets the label itself when it
                // moves the bar.
                if (fromUser) {
                    currentTv.setText(DateUtil.convertMilToMinit(progress * 1000));
                }
            }
        });
        setPlayCall();
    }

    /**
     * Installs this screen's listener on the service. It runs at setup and again after each drag,
     * because drag start sets the listener to null.
     */
    private void setPlayCall() {
        PlayService.getPlayService().setOnPlayEventListener(new OnPlayerEventListener() {
            @Override
            public void onChange(CourseBean music) {
                // A track change shows the loading animation until onPlayerStart hides it, and
                // refreshes the previous/next buttons and the title.
                loadingIv.setVisibility(View.VISIBLE);
                Glide.with(MusicMp3Activity.this).load(R.mipmap.audio_loading).into(loadingIv);
                loadBackgroudRes();
                initTitle();
            }

            @Override
            public void onPlayerStart() {

                loadBackgroudRes();
                CourseBean playing = PlayService.getPlayService().getPlayingMusic();
                chapterTitleTv.setText(playing.getTrainerBean() == null ? "" : playing.getTrainerBean().getName());
                playPause.setImageResource(PlayService.getPlayService().isPlaying() ? R.drawable.ic_pause : R.drawable.ic_play);
                loadingIv.setVisibility(View.GONE);
                Glide.with(MusicMp3Activity.this).load("").into(loadingIv);
            }

            @Override
            public void onPlayerPause() {
                playPause.setImageResource(PlayService.getPlayService().isPlaying() ? R.drawable.ic_pause : R.drawable.ic_play);
            }

            @Override
            public void onPublish(int progress) {
                // duration is in seconds, and the end test scales it to milliseconds: a 300 s
                // track ends once the position reaches 300,000 ms.
                int duration = PlayService.getPlayService().getPlayingMusic().getContent().getDuration();
                // PLAYCOMLICATE, or a position that has reached the duration (seconds times
                // 1000), resets the speed index to 1 and the display to zero.
                if (progress == PlayService.PLAYCOMLICATE || (PlayService.getPlayService().getCurrentPlayPosition() >= duration * 1000)) {
                    currentSpeed = 1;
                    speedNumTv.setText(speedList.get(currentSpeed).getSpeed() + "x");
                    currentTv.setText(DateUtil.convertMilToMinit(0));
                    seekBar.setProgress(0);
                    playPause.setImageResource(R.drawable.ic_play);
                } else {
                    // TIME_COUNT only resets the timer label; the rest of the update still runs.
                    if (progress == PlayService.TIME_COUNT) {
                        setUpTimer.setText(R.string.ordertime);

                    }
                    // The label follows currentSpeed's list entry, not the speed stored in the
                    // service.
                    speedNumTv.setText(speedList.get(currentSpeed).getSpeed() + "x");
                    int cur = PlayService.getPlayService().getCurrentPlayPosition();
                    currentTv.setText(DateUtil.convertMilToMinit(cur));
                    durationTv.setText(DateUtil.convertMilToMinit(duration * 1000));
                    seekBar.setMax(duration);
                    // Skips moving the thumb while a drag is in progress, so the user's position
                    // isn't overwritten.
                    if (!isDrag) {
                        seekBar.setProgress(cur / 1000);
                    }
                }

            }

            @Override
            public void onBufferingUpdate(int percent) {

            }

            @Override
            public void onTimer(long remain) {

            }

            @Override
            public void onMusicListUpdate() {

            }
        });

    }

    /**
     * Greys the previous button at position 0 or -1 and the next button at the last position. A
     * single-track list greys both, and that check runs last so it overrides the earlier branch:
     * size 1 at position 0 first greys only previous, then both. It also refreshes the speed label
     * and the bar maximum, in seconds.
     */
    private void loadBackgroudRes() {
        int currentPos = PlayService.getPlayService().getPlayingPosition();
        if (currentPos == 0 || currentPos == -1) {
            lastPlay.setBackgroundResource(R.mipmap.forward_gray_adu);
            nextPlay.setBackgroundResource(R.mipmap.blackward_black_adu);
        } else if (currentPos == PlayService.getPlayService().getmMusicList().size() - 1) {
            nextPlay.setBackgroundResource(R.mipmap.backward_gray_adu);
            lastPlay.setBackgroundResource(R.mipmap.forward_black_adu);
        } else {
            lastPlay.setBackgroundResource(R.mipmap.forward_black_adu);
            nextPlay.setBackgroundResource(R.mipmap.blackward_black_adu);
        }
        if (PlayService.getPlayService().getmMusicList().size() == 1) {
            lastPlay.setBackgroundResource(R.mipmap.forward_gray_adu);
            nextPlay.setBackgroundResource(R.mipmap.backward_gray_adu);
        }
        if (PlayService.getPlayService().getPlayingMusic() != null) {
            setDefaultSpeed();
            seekBar.setMax(PlayService.getPlayService().getPlayingMusic().getContent().getDuration());
        }
    }

    /**
     * Converts minutes to milliseconds for QuitTimer: 30 gives 1,800,000 and a toast showing 30.
     * -1 gives -60,000, which is still passed on, and the user gets the cancel toast.
     */
    private void startTimer(int minute) {
        int duration = minute * 60 * 1000;
        QuitTimer.getInstance().start(duration);
        if (duration > 0) {
            CommonToast.showToast(String.format(getString(R.string.timer_set), String.valueOf(duration / 1000 / 60)));
        } else {
            CommonToast.showToast(R.string.timer_cancel);
        }
    }

    private void initCircleAnimation() {
        myAlphaAnimation = AnimationUtils.loadAnimation(this, R.anim.circle);
        LinearInterpolator lin = new LinearInterpolator();
        myAlphaAnimation.setInterpolator(lin);

    }

    @Override
    protected void onResume() {
        initState();
        super.onResume();
    }

    /**
     * Also reached through the binder's debounced listeners; the view id selects the action.
     */
    @OnClick({R.id.last_play, R.id.play_pause, R.id.next_play})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.last_play:
                lastPlay();
                break;
            case R.id.play_pause:
                playOrPause();
                break;
            case R.id.next_play:
                nextPlay();
                break;
            default:
        }
    }

    /**
     * At position 0 or -1 it only greys the button and shows a toast. Otherwise it clears the time
     * display, shows the service's speed and plays the previous index, then reads isPlaying for
     * the icon.
     */
    private void lastPlay() {
        int currentPos = PlayService.getPlayService().getPlayingPosition();
        if (currentPos == 0 || currentPos == -1) {
            lastPlay.setBackgroundResource(R.mipmap.forward_gray_adu);
            CommonToast.showToast(getString(R.string.fristsong));
        } else {
            resetStartTime();
            setOneSpeed();
            PlayService.getPlayService().play(currentPos - 1);
            playPause.setImageResource(PlayService.getPlayService().isPlaying() ? R.drawable.ic_pause : R.drawable.ic_play);
        }
    }

    private void setOneSpeed() {
        speedNumTv.setText(PlayService.getPlayService().getSpeed() + "x");
    }

    /**
     * At the last index it only greys the button and shows a toast. Otherwise it plays index + 1
     * and sets the pause icon without asking the service. With an empty list, size - 1 is -1, so a
     * position of -1 takes the first branch.
     */
    private void nextPlay() {
        int currentPos = PlayService.getPlayService().getPlayingPosition();
        if (currentPos == PlayService.getPlayService().getmMusicList().size() - 1) {
            nextPlay.setBackgroundResource(R.mipmap.backward_gray_adu);
            CommonToast.showToast(getString(R.string.lastsong));
        } else {
            resetStartTime();
            setOneSpeed();
            PlayService.getPlayService().play(currentPos + 1);
            playPause.setImageResource(R.drawable.ic_pause);
        }
    }

    private void resetStartTime() {
        currentTv.setText("00:00");
        seekBar.setProgress(0);
    }

    /**
     * Toggles in the service, then reads isPlaying back for the icon instead of flipping the icon
     * locally.
     */
    private void playOrPause() {
        PlayService.getPlayService().playPause();
        playPause.setImageResource(PlayService.getPlayService().isPlaying() ? R.drawable.ic_pause : R.drawable.ic_play);
    }

    /**
     * Clears the listener so the service stops calling into this screen's views once it is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        PlayService.getPlayService().setOnPlayEventListener(null);
        isDrag = false;
    }
}
