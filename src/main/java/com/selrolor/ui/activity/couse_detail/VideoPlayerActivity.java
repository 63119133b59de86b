/*
 * Screen that plays a video from a file path passed in the launching intent. onCreate sets the
 * layout, then initData builds the NiceVideoPlayer with a TxVideoPlayerController and starts
 * playback. setupViews fills the title bar from the intent title and makes the left area finish
 * the activity. The lifecycle hooks pause playback in onPause and release the player through
 * NiceVideoPlayerManager in onDestroy. Back presses go to that manager before the default
 * handling.
 */
package com.selrolor.ui.activity.couse_detail;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.selrolor.R;
import com.selrolor.ui.base.BaseActivity;
import com.selrolor.widget.statusbar.StatusBarUtil;
import com.xiao.nicevideoplayer.NiceVideoPlayer;
import com.xiao.nicevideoplayer.NiceVideoPlayerManager;
import com.xiao.nicevideoplayer.TxVideoPlayerController;

public class VideoPlayerActivity extends BaseActivity {
    @Bind(R.id.left_ll)
    LinearLayout leftLl;

    private NiceVideoPlayer mNiceVideoPlayer;
    /**
     * Intent extra keys: the caller puts the video path under PRE_VIDEO_PATH and the title text
     * under TITLE_STR.
     */
    public static final String PRE_VIDEO_PATH = "preVideoPath";
    public static final String TITLE_STR = "titleStr";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vedio_player);

        initData();
    }

    @Override
    protected void setupViews() {
        setHasFailedFragment(false);
        setNoTitle();
        StatusBarUtil.setColor(VideoPlayerActivity.this, getResources().getColor(R.color.black));


        TextView titleTv = findViewById(R.id.title_tv);
        TextView rightTv = findViewById(R.id.right_tv);

        // A missing extra gives null here, and TextView shows null as empty text.
        String title = getIntent().getStringExtra(TITLE_STR);

        titleTv.setText(title);


        rightTv.setVisibility(View.GONE);
        leftLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }


    private void initData() {
        // The player must be found and given its controller before playLocalVideo, because
        // playVedio calls setUp and start on it directly.
        mNiceVideoPlayer = findViewById(R.id.nice_vedio);

        mNiceVideoPlayer.setPlayerType(111); // IjkPlayer or MediaPlayer
        TxVideoPlayerController controller = new TxVideoPlayerController(this);
        controller.setTitle("");
        mNiceVideoPlayer.setController(controller);

        playLocalVideo();
    }


    private void playLocalVideo() {
        playVedio(getIntent().getStringExtra(PRE_VIDEO_PATH));
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mNiceVideoPlayer != null) {
            mNiceVideoPlayer.pause();
        }
    }


    @Override
    protected void onNetRefresh(boolean isBtnClick) {

    }


    private void playVedio(String vedioPath) {
        // TextUtils.isEmpty covers both a missing extra (null) and an empty string, so in either
        // case the player is never set up or started.
        if (!TextUtils.isEmpty(vedioPath)) {
            mNiceVideoPlayer.setUp(vedioPath, null);
            mNiceVideoPlayer.start();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player is released through the shared manager singleton, not through
        // mNiceVideoPlayer.
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
    }


    @Override
    public void onBackPressed() {
        // onBackPressd returns true when the manager handled the press itself. Only when it
        // returns false does the activity run the default back behaviour.
        if (!NiceVideoPlayerManager.instance().onBackPressd()) {
            super.onBackPressed();
        }
    }
}
