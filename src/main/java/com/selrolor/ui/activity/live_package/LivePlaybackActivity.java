/*
 * Hosts the live playback screen: it reads the live id and bundle id from its Intent, adds a
 * LivePlaybackFragment built from them into the container layout, pauses the app's audio play
 * service and hides the music view. setupViews removes the title bar, and setStatusBar paints the
 * status bar black.
 */
package com.selrolor.ui.activity.live_package;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.selrolor.R;
import com.selrolor.audio_play_helper.service.PlayService;
import com.selrolor.type.TypeId;
import com.selrolor.ui.base.BaseActivity;
import com.selrolor.widget.statusbar.StatusBarUtil;

public class LivePlaybackActivity extends BaseActivity {
    private int mLiveId;
    private String bundleId;
    private LivePlaybackFragment livePlaybackFragment;
    private String mPlayUrl = "http://liveplayback.example/liverecord-sandbox/a12f1682c89a4a09bcdb5bdd8d2ae50a/1131.m3u8";


    public static final String TAG = "LivePlaybackActivity";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_player);
        // Read as an int with a default of 0, so a caller that puts the id as a String, or leaves
        // it out, gives the fragment 0.
        mLiveId = getIntent().getIntExtra("liveId",0);
        bundleId = getIntent().getStringExtra(TypeId.BUNDLEID.getContent());
        initLiveFragment();
        // Pauses the audio play service when this screen opens, before any video is played.
        PlayService.getPlayService().pause();
        showMusicView(false);
    }

    @Override
    protected void setupViews() {
        setNoTitle();
    }

    @Override
    protected void onNetRefresh(boolean isBtnClick) {

    }

    @Override
    protected void setStatusBar() {
        // Sets the status bar colour to the black colour resource, with 0 as the last argument to
        // StatusBarUtil.setColor.
        StatusBarUtil.setColor(this,getResources().getColor(R.color.black),0);
    }

    /**
     * Builds the fragment from the two ids read in onCreate, so it must be called after they are
     * set.
     */
    public void initLiveFragment() {
        livePlaybackFragment = LivePlaybackFragment.getInstance(mLiveId,bundleId);
        addFragment(R.id.container,livePlaybackFragment);
    }
}
