// Stand-in for the NiceVideoPlayer library: the base of the controls laid over a NiceVideoPlayer.
package com.xiao.nicevideoplayer;

import android.content.Context;
import android.widget.FrameLayout;

public abstract class NiceVideoPlayerController extends FrameLayout {
    protected NiceVideoPlayer mNiceVideoPlayer;

    public NiceVideoPlayerController(Context context) {
        super(context);
    }

    void setNiceVideoPlayer(NiceVideoPlayer player) {
        mNiceVideoPlayer = player;
    }

    /** Called by the player when playback starts, pauses or ends. */
    protected abstract void onPlayStateChanged(boolean playing);

    /** Called by the player when it is released. */
    protected abstract void reset();
}
