/*
 * Android Service that plays a list of CourseBean audio items through one MediaPlayer and reports
 * progress to a listener and to PlayerObserverService. mPlayState tracks idle, preparing, playing
 * and paused, and it decides what playPause, start, pause, stop and seekTo may do. play(int) picks
 * an item from mMusicList by index, play(CourseBean) resets the player and prepares it
 * asynchronously, and mPreparedListener starts it once it is ready. While playing,
 * mPublishRunnable runs every 100 ms on mHandler to publish position, progress and percent. When a
 * track completes, the service either pauses for a timed stop or moves on with next().
 */
package com.selrolor.audio_play_helper.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import com.selrolor.R;
import com.selrolor.observe.base_observe.ConstObserver;
import com.selrolor.observe.bottom_player.PlayerObserverService;
import com.selrolor.resp.bean.CourseBean;
import com.selrolor.resp.bean.ui.AudioPlayBean;
import com.selrolor.resp.bean.ui.CourseDetailBean;
import com.selrolor.service.QuitTimer;
import com.selrolor.utils.CommonToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 播放音乐的Service
 */
public class PlayService extends Service implements MediaPlayer.OnCompletionListener {
    private static final String TAG = "Service";
    /**
     * Negative values sent through onPublish in place of a position, so listeners can tell them
     * apart. TIME_COUNT is sent when playback ends under a timed stop, and PLAYCOMLICATE when a
     * track finishes normally.
     */
    public final static int TIME_COUNT = -200;
    public final static int PLAYCOMLICATE = -300;
    /**
     * The play queue. getmMusicList returns this same list, so callers that change it change what
     * play, next and prev see.
     */
    private final List<CourseBean> mMusicList = new ArrayList<>();
    /**
     * Handler on the looper of the thread that creates the service; it drives mPublishRunnable.
     */
    private final Handler mHandler = new Handler();
    private MediaPlayer mPlayer = new MediaPlayer(); // 音频播放对象
    private CourseBean mPlayingMusic; // 当前正在播放的本地歌曲
    private OnPlayerEventListener mListener; // 播放状态的监听者
    /**
     * 当前播放歌曲在mPlayList中的位置
     **/
    private int mPlayingPosition = 0;

    private String bundleId;//计划Id
    private String bundleTitle;//计划标题
    private String courseId;//课程id
    private String resourceId;//资源id
    private String Title;
    private String trainerName;//教练名称

    public String getTrainerName() {
        return trainerName;
    }

    public void setTrainerName(String trainerName) {
        this.trainerName = trainerName;
    }

    private String mAvatar;
    // 用于数据更新
    private int percent;
    /**
     * progress holds the last position in milliseconds and percent the share of the duration.
     * mPublishRunnable and seekTo rewrite both, while clearProgress resets only progress.
     */
    private int progress;

    public static String getTAG() {
        return TAG;
    }

    public String getBundleId() {
        return bundleId;
    }

    public void setBundleId(String bundleId) {
        this.bundleId = bundleId;
    }

    public String getBundleTitle() {
        return bundleTitle;
    }

    public void setBundleTitle(String bundleTitle) {
        this.bundleTitle = bundleTitle;
    }

    public String getResourceId() {
        return resourceId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public int getPercent() {
        return percent;
    }

    public void setPercent(int percent) {
        this.percent = percent;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    private static PlayService singleIns;

    /**
     * Creates an instance with new on the first call and returns that same object afterward.
     */
    public static PlayService getPlayService() {
        if (singleIns == null) {
            singleIns = new PlayService();
        }
        return singleIns;
    }


    /**
     * 当前播放状态，默认为空闲
     **/
    private int mPlayState = STATE_IDLE;
    // 播放状态
    private static final int STATE_IDLE = 0;
    /**
     * mPlayState values; STATE_IDLE (0) is also the initial state.
     */
    private static final int STATE_PREPARING = 1;
    private static final int STATE_PLAYING = 2;
    private static final int STATE_PAUSE = 3;

    /**
     * Interval in milliseconds between mPublishRunnable runs.
     */
    private static final long TIME_UPDATE = 100L;
    private AudioPlayBean audioPlayBean;
    private String speed = "be";//倍速

    public String getSpeed() {
        return speed;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.i("Service", "onCreate: " + this.getClass().getSimpleName());
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return new PlayBinder();
    }

    /**
     * 发送播放指令
     */
    public static void startCommand(Context context, String action) {
        Intent intent = new Intent(context, PlayService.class);
        intent.setAction(action);
        context.startService(intent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Only the three media actions do anything; a null intent, a null action or any other
        // action is ignored. START_NOT_STICKY asks the system not to recreate the service after
        // killing it.
        if (intent != null && intent.getAction() != null) {
            switch (intent.getAction()) {
                case Actions.ACTION_MEDIA_PLAY_PAUSE:
                    playPause();
                    break;
                case Actions.ACTION_MEDIA_NEXT:
                    next();
                    break;
                case Actions.ACTION_MEDIA_PREVIOUS:
                    prev();
                    break;
                default:
                    break;
            }
        }
        return START_NOT_STICKY;
    }

    private boolean isPlayOverClose;

    @Override
    public void onCompletion(MediaPlayer mp) {
        // The timed-stop flag applies once: it is cleared here, so the next completion advances
        // again. pausePlayerFlow acts because mPlayState is still PLAYING at this point.
        if (isPlayOverClose) {
            if (mListener != null) {
                mListener.onPublish(TIME_COUNT);//定时关闭
            }
            isPlayOverClose = false;
            pausePlayerFlow();
        } else {
            if (mListener != null) {
                mListener.onPublish(PLAYCOMLICATE);//播放完
            }
            next();
        }
    }

    /**
     * 获取音乐播放状态的监听者
     *
     * @return listener
     */
    public OnPlayerEventListener getOnPlayEventListener() {
        return mListener;
    }

    /**
     * 设置音乐播放状态变化的监听者
     *
     * @param listener 监听者
     */
    public void setOnPlayEventListener(OnPlayerEventListener listener) {
        mListener = listener;
    }

    /**
     * 播放音乐
     *
     * @param position 将要播放的音乐在文件集合中的位置
     */
    public void play(int position) {
        // Progress is zeroed even when the list is empty and nothing plays.
        clearProgress();//当切换音乐时，清空进度//播放、暂停、切换音乐、退出应用时清空进度
        if (mMusicList.isEmpty()) {
            return;
        } else {
            // A negative index wraps to the last item, e.g. -1 with 3 items plays index 2. An
            // index at or past the end, e.g. 3, sets the position to 0, goes idle and reports
            // OBSERVER_MUSIC_PLAY_FINISH without playing.
            if (position < 0) {
                position = mMusicList.size() - 1;
            } else if (position >= mMusicList.size()) {
                mPlayingPosition = 0;
                PlayerObserverService.getInstance().notifyDataChanged(ConstObserver.OBSERVER_MUSIC_PLAY_FINISH);
                mPlayState = STATE_IDLE;
                return;
            }
            mPlayingPosition = position;
            CourseBean music = mMusicList.get(mPlayingPosition);
            play(music);
        }
    }

    /**
     * 清空位置进度、//播放、暂停、切换音乐、退出应用时清空进度
     */
    private void clearProgress() {
        setProgress(0);
    }

    /**
     * 播放音乐
     *
     * @param music 将要播放的音乐文件
     */
    public void play(CourseBean music) {
        // A missing content or URL shows a toast and leaves the state, mPlayingMusic and the
        // player unchanged.
        if (isResourceMissing(music)) {
            return;
        }
        mPlayingMusic = music;
        try {
            // reset puts the MediaPlayer back in its idle state, which it must be in to accept a
            // new source. prepareAsync returns at once, and onPrepared later calls start.
            mPlayer.reset();
            mPlayer.setDataSource(music.getContent().getUrl());
            mPlayer.prepareAsync();
            mPlayState = STATE_PREPARING;
            mPlayer.setOnPreparedListener(mPreparedListener);
            mPlayer.setOnBufferingUpdateListener(mBufferingUpdateListener);
            if (mListener != null) {
                mListener.onChange(music);
            }
        } catch (IOException e) {
            e.printStackTrace();
            mPlayState = STATE_IDLE;
            mHandler.removeCallbacks(mPublishRunnable);
            if (mListener != null) {
                mListener.onPlayerPause();
            }
        }
        // The completion listener and the PLAY notification are set even after a failed
        // setDataSource.
        mPlayer.setOnCompletionListener(this);
        PlayerObserverService.getInstance().notifyDataChanged(ConstObserver.OBSERVER_MUSIC_PLAY);
    }

    //音频判空
    private boolean isResourceMissing(CourseBean music) {
        if (music.getContent() == null || TextUtils.isEmpty(music.getContent().getUrl())) {//资源不存在
            CommonToast.showToast(R.string.sourcenull);
            return true;
        }
        return false;
    }

    /**
     * 与正在播放的对比
     *
     * @param music 将要播放的音乐文件
     */
    public void playCompare(CourseBean music) {
        // Plays the first list item whose id equals the id of music. Nothing happens when music
        // has no content or its id is not in the list.
        if (music.getContent() != null) {
            for (int i = 0; i < getmMusicList().size(); i++) {
                if (music.getId().equals(getmMusicList().get(i).getId())) {
                    play(i);
                    return;
                }
            }

        }

    }

    /**
     * 播放暂停
     */
    public void playPause() {
        // Acts by state: preparing stops, playing pauses, paused resumes, and idle replays the
        // item at the current position.
        if (isPreparing()) {
            stop(false);
        } else if (isPlaying()) {
            pause();
        } else if (isPausing()) {
            start();
        } else {
            play(getPlayingPosition());
        }
        PlayerObserverService.getInstance().notifyDataChanged(ConstObserver.OBSERVER_MUSIC_PLAY);
    }

    /**
     * 开始播放
     */
    void start() {
        // Only a preparing or paused player may start; in other states it returns before the
        // listener or observers hear anything. Posting mPublishRunnable starts the 100 ms progress
        // loop.
        if (!isPreparing() && !isPausing()) {
            return;
        }
        mPlayer.start();
        mPlayState = STATE_PLAYING;
        mHandler.post(mPublishRunnable);
        if (mListener != null) {
            mListener.onPlayerStart();
        }
        PlayerObserverService.getInstance().notifyDataChanged(ConstObserver.OBSERVER_MUSIC_PLAY);

    }

    /**
     * 暂停播放
     */
    public void pause() {
        if (!isPlaying()) {
            return;
        }
        pausePlayerFlow();
    }

    private void pausePlayerFlow() {
        // Checks mPlayState rather than the player's own state, so it also works right after
        // completion.
        if (mPlayer == null || !isPlaying()) {
            return;
        }
        mPlayer.pause();
        mPlayState = STATE_PAUSE;
        mHandler.removeCallbacks(mPublishRunnable);
        if (mListener != null) {
            mListener.onPlayerPause();
        }

        postData();
        PlayerObserverService.getInstance().notifyDataChanged(ConstObserver.OBSERVER_MUSIC_PLAY);
    }

    /**
     * 停止播放
     */
    public void stop(boolean isQuit) {
        // Quitting empties the queue and goes on even when idle; otherwise an idle player has
        // nothing to stop. pause() acts only while playing, and reset then drops the source in
        // every case.
        if (isQuit) { // 退出应用
            mMusicList.clear();
        } else if (isIdle()) {
            return;
        }
        pause();
        mPlayer.reset();
        mPlayState = STATE_IDLE;
        postData();
        PlayerObserverService.getInstance().notifyDataChanged(ConstObserver.OBSERVER_MUSIC_PLAY_FINISH);
        clearProgress();//播放、暂停、切换音乐、退出应用时清空位置进度
    }

    /**
     * 重试播放当前音乐
     *
     * @param currentPos 重试播放音乐在列表中的位置
     */
    private void resetPlay(int currentPos) {
        // Wraps to 0 only when currentPos is the last index, e.g. with 3 items 2 becomes 0 and 1
        // stays 1.
        currentPos = currentPos + 1 == getmMusicList().size() ? 0 : currentPos;
        play(currentPos);
    }

    /**
     * 下一首歌
     */
    public void next() {
        if (mMusicList.isEmpty()) {
            return;
        }
        // mode is fixed to LOOP, so the default branch runs. From position 1 it plays 2, and from
        // the last position play() gets the list size and ends the queue instead of wrapping.
        PlayModeEnum mode = PlayModeEnum.LOOP;
        switch (mode) {
            case SINGLE:
                play(mPlayingPosition);
                break;
            case SHUFFLE:
                mPlayingPosition = new Random().nextInt(mMusicList.size());
                play(mPlayingPosition);
                break;
            default:
                play(mPlayingPosition + 1);
                break;
        }
    }

    /**
     * 上一首歌
     */
    public void prev() {
        if (mMusicList.isEmpty()) {
            return;
        }
        // Unlike next, the mode comes from Preferences. In the default case position 0 becomes -1,
        // which play() wraps to the last item.
        PlayModeEnum mode = PlayModeEnum.valueOf(Preferences.getPlayMode());
        switch (mode) {
            case SINGLE:
                play(mPlayingPosition);
                break;
            case SHUFFLE:
                mPlayingPosition = new Random().nextInt(mMusicList.size());
                play(mPlayingPosition);
                break;
            default:
                play(mPlayingPosition - 1);
                break;
        }
    }

    /**
     * 调整播放位置
     *
     * @param msec 指定的位置,时间段
     */
    public void seekTo(int msec) {
        if (mPlayer == null) {
            return;
        }
        // Seeking is skipped while idle or preparing. percent uses whole seconds: msec 65400 with
        // a duration of 300 gives 65 * 100 / 300 = 21.
        if (isPlaying() || isPausing()) {
            mPlayer.seekTo(msec);
            if (mListener != null) {
                mListener.onPublish(msec);
            }
            setProgress(msec);
            setPercent(msec / 1000 * 100 / getPlayingMusic().getContent().getDuration());//总时长
        }
    }


    public boolean isPlaying() {
        return mPlayState == STATE_PLAYING;
    }

    public boolean isClose() {
        return mPlayState == STATE_IDLE;
    }

    public boolean isPausing() {
        return mPlayState == STATE_PAUSE;
    }

    public boolean isCloseOrPausing() {
        return mPlayState == STATE_PAUSE || mPlayState == STATE_IDLE;
    }

    public boolean isPreparing() {
        return mPlayState == STATE_PREPARING;
    }

    public boolean isIdle() {
        return mPlayState == STATE_IDLE;
    }

    public boolean isNotIdle() {
        return mPlayState != STATE_IDLE;
    }

    public int getPlayingPosition() {
        return mPlayingPosition;
    }

    public CourseBean getPlayingMusic() {
        return mPlayingMusic;
    }

    /**
     * 更新正在播放的本地歌曲的序号
     */
    public void updatePlayingPosition() {
        // Falls back to index 0 when no id matches Preferences.getCurrentSongId(), then saves that
        // item's id back. The ids must parse as long and the list must not be empty, or parseLong
        // or get throws.
        int position = 0;
        long id = Preferences.getCurrentSongId();
        for (int i = 0; i < mMusicList.size(); i++) {
            if (Long.parseLong(mMusicList.get(i).getId()) == id) {
                position = i;
                break;
            }
        }
        mPlayingPosition = position;
        Preferences.saveCurrentSongId(Long.parseLong(mMusicList.get(mPlayingPosition).getId()));
    }

    /**
     * 获取播放器的音频会话id
     */
    public int getAudioSessionId() {
        return mPlayer.getAudioSessionId();
    }

    public long getCurrentPosition() {
        // Returns 0 unless playing or paused, while getCurrentPlayPosition asks the player in any
        // state.
        return isPlaying() || isPausing() ? mPlayer.getCurrentPosition() : 0;
    }

    /**
     * 获取当前播放audio的当前播放位置
     */
    public int getCurrentPlayPosition() {
        return mPlayer == null ? 0 : mPlayer.getCurrentPosition();
    }

    /**
     * 在销毁服务的时候释放播放器
     */
    @Override
    public void onDestroy() {
        // mPlayer stays null from here on; only the methods that test it for null return early.
        mPlayer.reset();
        mPlayer.release();
        mPlayer = null;
        super.onDestroy();
        Log.i("Service", "onDestroy: " + this.getClass().getSimpleName());
    }

    /**
     * 退出应用
     */
    public void quit() {
        // stop(true) empties the queue and resets the player first, then the quit timer stops,
        // then stopSelf asks the system to stop the service.
        stop(true);
        QuitTimer.getInstance().stop();
        stopSelf();
    }

    public static void setData() {
    }

    /**
     * Set this before a track ends so that onCompletion pauses instead of moving to the next item;
     * it covers one completion only.
     */
    public void setPlayOverClose(boolean playOverClose) {
        isPlayOverClose = playOverClose;
    }

    /**
     * 播放器Binder
     */
    public class PlayBinder extends Binder {

        public PlayService getService() {
            return PlayService.this;
        }
    }

    /**
     * 设置当前播放位置
     */
    public void setCurrentPosition(int currentPosition) {
        this.mPlayingPosition = currentPosition;
    }

    /**
     * 设置单个播放
     */
    public void setSinglePlay(CourseDetailBean courseDetailBean) {
        // Replaces the whole queue with one item built from the course detail, sets position 0 and
        // speed "1", and plays it. The avatar becomes "" when there is no trainer.
        clearProgress();//播放、暂停、切换音乐、退出应用时清空进度
        getmMusicList().clear();
        //将课程数据转换成，音频播放Bean,目的是为了方便播放
        CourseBean courseBean = new CourseBean();
        courseBean.setContent(courseDetailBean.getResourceBean());
        courseBean.setTitle(courseDetailBean.getTitle());
        courseBean.setId(courseDetailBean.getId());
        courseBean.setImg(courseDetailBean.getImg());
        courseBean.setTrainerBean(courseDetailBean.getTrainer());
        setCurrentPosition(0);
        setSpeed("1");
        setmAvatar(courseDetailBean.getTrainer() == null ? "" : courseDetailBean.getTrainer().getAvatar());
        getmMusicList().add(courseBean);
        play(courseBean);
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public List<CourseBean> getmMusicList() {
        // mMusicList is final and initialized, so this returns the live queue, not a copy.
        return mMusicList == null ? new ArrayList<>() : mMusicList;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getmAvatar() {
        return mAvatar;
    }

    public void setmAvatar(String mAvatar) {
        this.mAvatar = mAvatar;
    }

    private MediaPlayer.OnPreparedListener mPreparedListener = new MediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(MediaPlayer mp) {
            // The state check means a stop during preparation, which leaves the state IDLE, keeps
            // the prepared track from starting.
            if (isPreparing()) {
                start();
            }
        }
    };


    /**
     * Does nothing below API 23 or after onDestroy. Setting playback params can start a paused
     * player, so the player is paused again if it was not playing before the call.
     */
    public void setPlaySpeed(Float speed) {
        // 设置播放的速度
        if (mPlayer != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Boolean isplay = mPlayer.isPlaying();// 判断是否在播放
            PlaybackParams playbackParams = new PlaybackParams();
            playbackParams.setSpeed(speed);
            mPlayer.setPlaybackParams(playbackParams);
            if (!isplay) {
                mPlayer.pause();
            }
        }
    }
    /**
     * 播放音频文件的的监听回调
     */
    private MediaPlayer.OnBufferingUpdateListener mBufferingUpdateListener = new MediaPlayer.OnBufferingUpdateListener() {
        @Override
        public void onBufferingUpdate(MediaPlayer mp, int percent) {
            if (mListener != null) {
                mListener.onBufferingUpdate(percent);
            }
        }
    };

    private Runnable mPublishRunnable = new Runnable() {
        @Override
        public void run() {
            // The listener gets the position only while playing, but progress, percent and the
            // observer update run on every pass. For example, 65400 ms with a duration of 300
            // gives percent 21.
            if (isPlaying() && mListener != null) {
                mListener.onPublish(mPlayer.getCurrentPosition());
            }
            // 发送数据刷新
            setProgress(mPlayer.getCurrentPosition());
            int currentposition = getProgress() / 1000;
            setPercent(currentposition * 100 / getPlayingMusic().getContent().getDuration());
            // The loop reposts itself every TIME_UPDATE unless the state is idle; pausing removes
            // the pending run instead.
            if (mPlayState != STATE_IDLE) {
                PlayerObserverService.getInstance().notifyDataChanged(ConstObserver.OBSERVER_MUSIC_PROGRESS);
                mHandler.postDelayed(this, TIME_UPDATE);
            }
        }
    };

    private void postData() {
    }
}
