// Stand-in for the Alibaba Cloud (alivc) live player: plays a stream URL into a SurfaceView over android.media.MediaPlayer.
package com.alivc.player;

import android.content.Context;
import android.provider.Settings;
import android.view.Surface;
import android.view.SurfaceView;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class AliVcMediaPlayer {
    private final Context mContext;
    private final android.media.MediaPlayer mPlayer = new android.media.MediaPlayer();
    private Surface mSurface;
    private boolean mPrepared;
    private boolean mMute;
    private int mVolume = 100;
    private int mScalingMode = android.media.MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT;
    private MediaPlayer.MediaPlayerPreparedListener mPreparedListener;
    private MediaPlayer.MediaPlayerStoppedListener mStoppedListener;

    /** The platform player needs no set-up. */
    public static void init(Context context) {
    }

    /** Draws into the view's surface if it exists already; otherwise setVideoSurface hands it over later. */
    public AliVcMediaPlayer(Context context, SurfaceView surfaceView) {
        mContext = context;
        Surface surface = surfaceView.getHolder().getSurface();
        if (surface != null && surface.isValid()) {
            setVideoSurface(surface);
        }
        mPlayer.setOnPreparedListener(new android.media.MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(android.media.MediaPlayer mp) {
                mPrepared = true;
                mp.setVideoScalingMode(mScalingMode);
                mp.start();
                if (mPreparedListener != null) {
                    mPreparedListener.onPrepared();
                }
            }
        });
    }

    public void setPreparedListener(MediaPlayer.MediaPlayerPreparedListener listener) {
        mPreparedListener = listener;
    }

    public void setStoppedListener(MediaPlayer.MediaPlayerStoppedListener listener) {
        mStoppedListener = listener;
    }

    /** Told when the first video frame is drawn. */
    public void setFrameInfoListener(final MediaPlayer.MediaPlayerFrameInfoListener listener) {
        mPlayer.setOnInfoListener(new android.media.MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(android.media.MediaPlayer mp, int what, int extra) {
                if (what == android.media.MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                    listener.onFrameInfoListener();
                }
                return false;
            }
        });
    }

    public void setCompletedListener(final MediaPlayer.MediaPlayerCompletedListener listener) {
        mPlayer.setOnCompletionListener(new android.media.MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(android.media.MediaPlayer mp) {
                listener.onCompleted();
            }
        });
    }

    public void setSeekCompleteListener(final MediaPlayer.MediaPlayerSeekCompleteListener listener) {
        mPlayer.setOnSeekCompleteListener(new android.media.MediaPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete(android.media.MediaPlayer mp) {
                listener.onSeekCompleted();
            }
        });
    }

    /** The platform player keeps its own log. */
    public void enableNativeLog() {
    }

    public void setMuteMode(boolean mute) {
        mMute = mute;
        applyVolume();
    }

    /** 0 to 100. */
    public int getVolume() {
        return mVolume;
    }

    public void setVolume(int volume) {
        mVolume = volume;
        applyVolume();
    }

    /** The system screen brightness, 0 to 100. */
    public int getScreenBrightness() {
        return Settings.System.getInt(mContext.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 255) * 100 / 255;
    }

    public void setVideoScalingMode(MediaPlayer.VideoScalingMode mode) {
        mScalingMode = mode == MediaPlayer.VideoScalingMode.VIDEO_SCALING_MODE_SCALE_TO_FIT
                ? android.media.MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT
                : android.media.MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING;
        if (mPrepared) {
            mPlayer.setVideoScalingMode(mScalingMode);
        }
    }

    // android.media.MediaPlayer draws the video as it comes: no rotation or mirroring, and it
    // sizes its own buffer and follows surface size changes by itself.
    public void setRenderRotate(MediaPlayer.VideoRotate rotate) {
    }

    public void setRenderMirrorMode(MediaPlayer.VideoMirrorMode mode) {
    }

    public void setMaxBufferDuration(int duration) {
    }

    public void setSurfaceChanged() {
    }

    public void setVideoSurface(Surface surface) {
        mSurface = surface;
        mPlayer.setSurface(surface);
    }

    /** The platform player reports no timing details, so the map is empty. */
    public Map<String, String> getAllDebugInfo() {
        return new HashMap<>();
    }

    public int getVideoWidth() {
        return mPlayer.getVideoWidth();
    }

    public int getVideoHeight() {
        return mPlayer.getVideoHeight();
    }

    /** Starts loading the stream; it plays once prepared. */
    public void prepareAndPlay(String url) throws IOException {
        mPlayer.reset();
        mPrepared = false;
        mPlayer.setDataSource(url);
        mPlayer.setSurface(mSurface);
        applyVolume();
        mPlayer.prepareAsync();
    }

    public boolean isPlaying() {
        return mPrepared && mPlayer.isPlaying();
    }

    public void pause() {
        mPlayer.pause();
    }

    /** Plays on after pause(); does nothing before a stream is prepared. */
    public void resume() {
        if (mPrepared) {
            mPlayer.start();
        }
    }

    public void stop() {
        mPlayer.reset();
        mPrepared = false;
        if (mStoppedListener != null) {
            mStoppedListener.onStopped();
        }
    }

    public void destroy() {
        mPlayer.release();
    }

    private void applyVolume() {
        float volume = mMute ? 0 : mVolume / 100f;
        mPlayer.setVolume(volume, volume);
    }
}
