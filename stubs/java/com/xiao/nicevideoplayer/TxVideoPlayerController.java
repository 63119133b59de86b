// Stand-in for the NiceVideoPlayer library's TxVideoPlayerController (with the app's setBuyStatus and setBigDataWatchListen): a cover image, a title, a play/pause button and a seek bar that reports each drag.
package com.xiao.nicevideoplayer;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

public class TxVideoPlayerController extends NiceVideoPlayerController {
    private final ImageView mCover;
    private final TextView mTitle;
    private final TextView mPlay;
    private final SeekBar mSeekBar;
    private boolean mBought;
    private boolean mTracking;
    private int mLastDrop;
    private BigDataWatchListen mWatchListen;
    private final Runnable mProgress = new Runnable() {
        @Override
        public void run() {
            if (!mTracking) {
                // The seek bar counts whole seconds, so drops, seekTo values and the numbers
                // passed to BigDataWatchListen are in seconds. The library's controller uses a 0
                // to 100 percent bar and seeks to that fraction of the duration.
                mSeekBar.setMax(mNiceVideoPlayer.getDuration() / 1000);
                mSeekBar.setProgress(mNiceVideoPlayer.getCurrentPosition() / 1000);
            }
            postDelayed(this, 1000);
        }
    };

    public TxVideoPlayerController(Context context) {
        super(context);
        mCover = new ImageView(context);
        mCover.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(mCover, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mTitle = new TextView(context);
        mTitle.setTextColor(Color.WHITE);
        mTitle.setPadding(20, 10, 20, 10);
        addView(mTitle, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(0x80000000);
        mPlay = new TextView(context);
        mPlay.setTextColor(Color.WHITE);
        mPlay.setTextSize(18);
        mPlay.setPadding(20, 10, 20, 10);
        mPlay.setText("\u25B6");
        mPlay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mNiceVideoPlayer.isPlaying()) {
                    mNiceVideoPlayer.pause();
                } else if (mBought) {
                    mNiceVideoPlayer.start();
                }
            }
        });
        bar.addView(mPlay);
        mSeekBar = new SeekBar(context);
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                mTracking = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                mTracking = false;
                int drop = seekBar.getProgress();
                if (mWatchListen != null) {
                    mWatchListen.postBigDataWatch(drop - mLastDrop, Integer.signum(drop - mLastDrop), mLastDrop, drop);
                }
                mLastDrop = drop;
                mNiceVideoPlayer.seekTo(drop * 1000);
            }
        });
        bar.addView(mSeekBar, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    /** The cover shown until playback starts. */
    public ImageView imageView() {
        return mCover;
    }

    /** Until set to true (bought or free), the play button does not start playback. */
    public void setBuyStatus(boolean bought) {
        mBought = bought;
    }

    public void setBigDataWatchListen(BigDataWatchListen listen) {
        mWatchListen = listen;
    }

    @Override
    protected void onPlayStateChanged(boolean playing) {
        mPlay.setText(playing ? "\u275A\u275A" : "\u25B6");
        removeCallbacks(mProgress);
        if (playing) {
            mCover.setVisibility(GONE);
            post(mProgress);
        }
    }

    @Override
    protected void reset() {
        removeCallbacks(mProgress);
        mPlay.setText("\u25B6");
        mCover.setVisibility(VISIBLE);
        mSeekBar.setProgress(0);
        mLastDrop = 0;
    }

    /**
     * Told when the user drops the seek bar: the seconds moved since the last drop (negative when
     * going back), its direction (1, -1 or 0), and the last and the new drop point in seconds.
     */
    public interface BigDataWatchListen {
        void postBigDataWatch(int duration, int drag, int startPro, int endPro);
    }
}
