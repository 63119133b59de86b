// Stand-in for the NiceVideoPlayer library: keeps the one player that is playing, so starting another or leaving a screen releases it.
package com.xiao.nicevideoplayer;

public class NiceVideoPlayerManager {
    private static NiceVideoPlayerManager sInstance;
    private NiceVideoPlayer mPlayer;

    public static synchronized NiceVideoPlayerManager instance() {
        if (sInstance == null) {
            sInstance = new NiceVideoPlayerManager();
        }
        return sInstance;
    }

    void setCurrentNiceVideoPlayer(NiceVideoPlayer player) {
        if (mPlayer != null && mPlayer != player) {
            mPlayer.releasePlayer();
        }
        mPlayer = player;
    }

    public void releaseNiceVideoPlayer() {
        if (mPlayer != null) {
            mPlayer.releasePlayer();
            mPlayer = null;
        }
    }

    /** The stand-in has no full-screen or small-window mode to leave, so back is never used up here. */
    public boolean onBackPressd() {
        return false;
    }
}
