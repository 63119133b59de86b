// Stand-in for the Alibaba Cloud (alivc) live player: the option types and listener interfaces of its player.
package com.alivc.player;

public interface MediaPlayer {
    enum VideoRotate {ROTATE_0, ROTATE_90, ROTATE_180, ROTATE_270}

    enum VideoMirrorMode {VIDEO_MIRROR_MODE_NONE, VIDEO_MIRROR_MODE_HORIZONTAL, VIDEO_MIRROR_MODE_VERTICAL}

    enum VideoScalingMode {VIDEO_SCALING_MODE_SCALE_TO_FIT, VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING}

    interface MediaPlayerPreparedListener {
        void onPrepared();
    }

    interface MediaPlayerStoppedListener {
        void onStopped();
    }

    interface MediaPlayerSeekCompleteListener {
        void onSeekCompleted();
    }

    interface MediaPlayerCompletedListener {
        void onCompleted();
    }

    interface MediaPlayerFrameInfoListener {
        void onFrameInfoListener();
    }
}
