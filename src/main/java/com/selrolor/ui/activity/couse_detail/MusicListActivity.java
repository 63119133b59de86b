/*
 * Shows the play service's current track list and lets a tap start a track or toggle pause on the
 * one already playing. setupViews registers the screen as a player observer, reads the course id
 * from the intent, creates the adapter and fills it from PlayService; onDestroy removes the
 * registration. When the observer service reports a play change, reFreshAdapter recomputes the
 * playing flag and progress of every row from PlayService and redraws the list.
 */
package com.selrolor.ui.activity.couse_detail;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;

import com.selrolor.R;
import com.selrolor.audio_play_helper.service.PlayService;
import com.selrolor.observe.base_observe.ConstObserver;
import com.selrolor.observe.base_observe.IObserver;
import com.selrolor.observe.bottom_player.PlayerObserverService;
import com.selrolor.resp.bean.CourseBean;
import com.selrolor.ui.adapter.MusicListAdapter;
import com.selrolor.ui.base.BaseActivity;

public class MusicListActivity extends BaseActivity implements IObserver {
    /**
     * Intent extra key under which callers pass the course id, which is handed to the adapter.
     */
    public static final String COURSEID = "courseId";
    @Bind(R.id.rv)
    RecyclerView rv;

    private MusicListAdapter mAdapter;
    private String courseId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_music_list);
    }

    @Override
    protected void setupViews() {
        // The failure page is turned off, and onNetRefresh does nothing, since the list comes from
        // the play service rather than the network.
        setHasFailedFragment(false);
        PlayerObserverService.getInstance().registerObserver(this);
        setTitle(getString(R.string.play_list));
        courseId = getIntent().getStringExtra(COURSEID);
        // initView must run first, because initData writes into the adapter it creates.
        initView();
        initData();

    }

    @Override
    protected void onNetRefresh(boolean isBtnClick) {

    }

    private void initData() {
        mAdapter.setNewData(PlayService.getPlayService().getmMusicList());

    }

    private void initView() {
        rv.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new MusicListAdapter();
        mAdapter.setChapterId(courseId);
        mAdapter.setOnItemListen(new MusicListAdapter.ItemListen() {
            @Override
            public void itemPlayListen(int position, boolean isPlay) {
                // The row's isPlay argument is ignored; playMp3audio decides from the service's
                // own state.
                playAudio(mAdapter.getData().get(position));
            }
        });
        rv.setAdapter(mAdapter);
    }

    private void playAudio(CourseBean courseBean) {
        playMp3audio(courseBean);
    }

    /**
     * 播放所选音频，若已在播放则切换播放/暂停
     */
    private void playMp3audio(CourseBean item) {
        // With no current track, or a track with a different id, the tapped item is started; a tap
        // on the same id toggles play and pause.
        if (PlayService.getPlayService().getPlayingMusic() == null) {
            PlayService.getPlayService().playCompare(item);
        } else {
            String currentPlayId = PlayService.getPlayService().getPlayingMusic().getId();
            if (!currentPlayId.equals(item.getId())) {
                PlayService.getPlayService().playCompare(item);
            } else {
                PlayService.getPlayService().playPause();
            }
        }
    }

    /**
     * data and actionCode are not used; the refresh reads everything from PlayService.
     */
    @Override
    public void onChange(Object data, int actionCode, int statusCode) {
        // Only statusCode 5300 refreshes the list; all other codes are ignored.
        switch (statusCode) {
            case ConstObserver.OBSERVER_MUSIC_PLAY:
                reFreshAdapter();
                break;
            default:
                break;
        }
    }

    private void reFreshAdapter() {
        String playId = PlayService.getPlayService().getPlayingMusic().getId();
        // Every row is reset first, so only the row whose id matches the playing track ends up
        // flagged, and only while the service is playing. A paused match keeps its last progress.
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            mAdapter.getItem(i).setPlay(false);
            if (mAdapter.getItem(i).getId().equals(playId)) {
                if (PlayService.getPlayService().isPlaying() ) {
                    mAdapter.getItem(i).setPlay(true);
                    mAdapter.getItem(i).setProgress(PlayService.getPlayService().getPercent());
                } else {
                    mAdapter.getItem(i).setPlay(false);
                }
            }
        }
        // Redraws all rows, because any row's flag may have changed.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in setupViews, so no play callbacks reach the screen after it
        // is destroyed.
        PlayerObserverService.getInstance().unRegisterObserver(this);
    }
}
