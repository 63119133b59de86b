/*
 * Keeps one static list of audio entries and drives their playback from several list adapters;
 * each entry pairs a MediaPlayer with a resource. initResource fills the list and prepares the
 * players in a background task. play looks an entry up by adapter type and id, then pauses it,
 * resumes it or starts it; if the entry is missing or has no player, addLocalFlash and startFlush
 * build and prepare one, and play calls itself again. A Handler runs runnable about once a second
 * to advance the playing entry's counter and push it to the adapter chosen by adapterType. All
 * state is static and shared, and clearData cancels the task, releases the players and stops the
 * ticker.
 */
package com.selrolor.ui.module;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selrolor.R;
import com.selrolor.resp.bean.ui.MediaPlayerBean;
import com.selrolor.resp.bean.ui.ResourceBean;
import com.selrolor.ui.adapter.AnswerAdapter;
import com.selrolor.ui.adapter.AnswerDetailAdapter;
import com.selrolor.ui.adapter.MeAskListenAdapter;
import com.selrolor.ui.adapter.MeAskQuesAdapter;
import com.selrolor.ui.adapter.QuestionHomeAskAdapt;
import com.selrolor.utils.CommonToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MediaPlayerIns {

    /**
     * Shared by every method. Entries are matched by their type constant together with their id.
     */
    public static List<MediaPlayerBean> list = new ArrayList<>();
    /**
     * Chooses which adapter class mAdapter is cast to in every dispatch below; any value other
     * than the named constants, ASKTYPE included, goes to MeAskListenAdapter.
     */
    public static int adapterType;

    public final static int QUSTIONTYPE = 0;
    public final static int ASKTYPE = 1;

    public final static int ASKDETAIL = 2;

    public final static int MYQUESTION = 3;

    public final static int HOMEQUESTION = 4;
    /**
     * Set by play together with adapterType, and the two must agree, because each dispatch casts
     * this field by that type.
     */
    public static BaseQuickAdapter mAdapter;
    public static AsyncTask task;

    public static Handler handler = new Handler();
    /**
     * Each tick advances curse by one for every playing entry, and entries without a player are
     * reset. When an entry reaches total - 1 (with total 30, on the tick after curse is 29), the
     * entry is reset and the tick returns without reposting, so the ticker stays off until play
     * posts it again.
     */
    public static Runnable runnable = new Runnable() {
        @Override
        public void run() {
            for (int i = 0; i < list.size(); i++) {
                MediaPlayerBean mediaPlayerBean = list.get(i);
                if (mediaPlayerBean.getMediaPlayer() != null) {
                    if (mediaPlayerBean.getMediaPlayer().isPlaying()) {
                        if (mediaPlayerBean.getCurse() == mediaPlayerBean.getTotal() - 1) {
                            mediaPlayerBean.setCurse(0);
                            mediaPlayerBean.setPlayed(false);
                            adapterUpdate(mediaPlayerBean);
                            handler.removeCallbacks(runnable);
                            return;
                        }
                        mediaPlayerBean.setCurse(mediaPlayerBean.getCurse() + 1);
                        adapterUpdate(mediaPlayerBean);
                    }
                } else {
                    mediaPlayerBean.setCurrenProgress(0);
                    mediaPlayerBean.setCurse(0);
                    mediaPlayerBean.setPlayed(false);
                }
            }
            // Reposts itself, so the counter moves about once per second while any entry keeps
            // playing.
            handler.postDelayed(this, 1000);
        }

    };



    /**
     * Tells the current adapter that an entry was paused; it uses the same type-to-class dispatch
     * as adapterUpdate.
     */
    private static void adapterstopUpdate(MediaPlayerBean mediaPlayerBean) {
        if (adapterType == QUSTIONTYPE) {
            ((AnswerAdapter) mAdapter).updateStopData(mediaPlayerBean);
        } else if (adapterType == ASKDETAIL) {
            ((AnswerDetailAdapter) mAdapter).updateStopData(mediaPlayerBean);
        } else if (adapterType == MYQUESTION) {
            ((MeAskQuesAdapter) mAdapter).updateStopData(mediaPlayerBean);
        } else if (adapterType == HOMEQUESTION) {
            ((QuestionHomeAskAdapt) mAdapter).updateStopData(mediaPlayerBean);
        } else {
            ((MeAskListenAdapter) mAdapter).updateStopData(mediaPlayerBean);
        }
    }

    private static void download(int id) {
        // only the ask detail list refreshes its data source
        if (adapterType == ASKDETAIL) {
            ((AnswerDetailAdapter) mAdapter).updateDataSource(id);
        }
    }

    /**
     * Pushes an entry's changed counter to the current adapter; it runs on every tick and when an
     * entry finishes.
     */
    private static void adapterUpdate(MediaPlayerBean mediaPlayerBean) {
        if (adapterType == QUSTIONTYPE) {
            ((AnswerAdapter) mAdapter).updateData(mediaPlayerBean);
        } else if (adapterType == ASKDETAIL) {
            ((AnswerDetailAdapter) mAdapter).updateData(mediaPlayerBean);
        } else if (adapterType == MYQUESTION) {
            ((MeAskQuesAdapter) mAdapter).updateData(mediaPlayerBean);
        }
        else if (adapterType == HOMEQUESTION) {
            ((QuestionHomeAskAdapt) mAdapter).updateData(mediaPlayerBean);
        }else {
            ((MeAskListenAdapter) mAdapter).updateData(mediaPlayerBean);
        }
    }

    /**
     * 初始化对象
     *
     * @param mContext
     * @param resourceBeans
     */
    public static void initResource(Context mContext, List<ResourceBean> resourceBeans) {
        // Rebuilds the list from resourceBeans, so each entry's id becomes its index, 0 to n-1.
        list.clear();
        initInsList(resourceBeans, mContext);
    }

    public static void remove(int id, int type) {
        // Every entry of the given type is dropped and its player released. The iterator's remove
        // keeps the loop free of ConcurrentModificationException.
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            MediaPlayerBean next = (MediaPlayerBean) iterator.next();
            if (next.getType() == type) {
                if (next.getMediaPlayer() != null) {
                    next.getMediaPlayer().release();
                }
                iterator.remove();
            }
        }
    }

    /**
     * 播放对应id的媒体文件
     *
     * @param id
     * @param mContext
     * @param adapter
     * @param type
     */
    public static void play(int id, Context mContext, BaseQuickAdapter adapter, int type) {
        // These are set before anything else, because download, the dispatchers and startFlush all
        // cast mAdapter according to adapterType.
        mAdapter = adapter;
        adapterType = type;
        download(id);
        // If nothing matches, this blank bean stays, and the resource check below treats a bean
        // without a resource as not found.
        MediaPlayerBean mediaPlayerBean = new MediaPlayerBean();
        // The loop keeps the last match, so an entry appended later for the same type and id is
        // the one used.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getType() == type && list.get(i).getId() == id) {
                mediaPlayerBean = list.get(i);
            }
        }
        if (mediaPlayerBean.getResourceBean() != null) {
            Log.i("++++++++PlayerIns++++++", mediaPlayerBean.getResourceBean().getUrl());
            // finish only says that preparation was tried; until then the caching toast is shown.
            if (mediaPlayerBean.isFinish()) {
                // The ticker is stopped before any toggle; only a start or resume posts it again.
                handler.removeCallbacks(runnable);
                // A null player means preparation failed. addLocalFlash then builds a fresh entry,
                // which play finds afterwards because the lookup keeps the last match.
                if (mediaPlayerBean.getMediaPlayer() == null) {
                    addLocalFlash(id, mContext, adapter,mediaPlayerBean,type);
                } else {
                    // A second tap on a playing entry pauses it, and the ticker stays off.
                    if (mediaPlayerBean.getMediaPlayer().isPlaying()) {
                        mediaPlayerBean.getMediaPlayer().pause();
                        adapterstopUpdate(mediaPlayerBean);
                    } else {
                        // Every other player is paused first, so only one plays at a time.
                        pausePlay();
                        // An entry already played resumes from where it paused; a first start
                        // records playPosition and sets played so that the ticker counts it.
                        if (mediaPlayerBean.isPlayed()) {
                            mediaPlayerBean.getMediaPlayer().start();
                            handler.post(runnable);
                        } else {
                            mediaPlayerBean.setPlayPosition(id);
                            mediaPlayerBean.getMediaPlayer().start();
                            mediaPlayerBean.setPlayed(true);
                            handler.post(runnable);

                        }
                    }
                }

            } else {
                CommonToast.showToast(mContext.getString(R.string.caching));
            }

        } else {
            // No entry carries a resource for this type and id, so null tells addLocalFlash that
            // nothing usable exists.
            addLocalFlash(id, mContext, adapter,null,type);
        }
    }

    /**
     * 遍历列表,若播放ArrayList 中已存在id对象未初始化完毕,则提示初始化   本地未存储则添加
     *
     * @param id
     * @param mContext
     * @param adapter
     */
    private static void addLocalFlash(int id, Context mContext, BaseQuickAdapter adapter,MediaPlayerBean mediaPlayerBean,int type) {
        // A matching entry combined with a null argument means an entry exists without a usable
        // resource, so the caching toast is shown. A non-null argument, which is an entry with a
        // failed player, always falls through to building a new entry.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getType() == type && list.get(i).getId() == id) {
                if(mediaPlayerBean == null){
                    CommonToast.showToast(mContext.getString(R.string.caching));
                    return;
                }
            }
        }
        startFlush(id, mContext, adapter);
    }

    /**
     * Builds an entry for the adapter item at position id, using the adapter chosen by
     * adapterType. The entry is prepared on the calling thread, so this blocks until
     * MediaPlayer.prepare returns.
     */
    private static void startFlush(int id, Context mContext, BaseQuickAdapter adapter) {
        MediaPlayerBean appMediaPlayerBean = new MediaPlayerBean();
        MediaPlayer mediaPlayer = new MediaPlayer();
        if (adapterType == QUSTIONTYPE) {
            appMediaPlayerBean.setResourceBean(((AnswerAdapter) mAdapter).getItem(id).getResource());
            appMediaPlayerBean.setType(QUSTIONTYPE);
        } else if (adapterType == ASKDETAIL) {
            appMediaPlayerBean.setType(ASKDETAIL);
            // Items of the detail adapter hold their resource under getResult().
            appMediaPlayerBean.setResourceBean(((AnswerDetailAdapter) mAdapter).getItem(id).getResult().getResource());
        } else if (adapterType == MYQUESTION) {
            appMediaPlayerBean.setType(MYQUESTION);
            appMediaPlayerBean.setResourceBean(((MeAskQuesAdapter) mAdapter).getItem(id).getResource());
        } else if (adapterType == HOMEQUESTION) {
            appMediaPlayerBean.setType(HOMEQUESTION);
            appMediaPlayerBean.setResourceBean(((QuestionHomeAskAdapt) mAdapter).getItem(id).getResource());
        } else {
            appMediaPlayerBean.setType(ASKTYPE);
            appMediaPlayerBean.setResourceBean(((MeAskListenAdapter) mAdapter).getItem(id).getResource());
        }
        appMediaPlayerBean.setMediaPlayer(mediaPlayer);
        appMediaPlayerBean.setId(id);
        // Replaces the new player with the prepared one, or with null on failure, and marks the
        // entry finished.
        localMediaFlush(appMediaPlayerBean, mContext);
        // No player means the source could not be loaded; playing again would only retry here.
        if (appMediaPlayerBean.getMediaPlayer() == null) {
            CommonToast.showToast(mContext.getString(R.string.net_work_error_msg));
            return;
        }

        // Once the entry is added, the recursive play finds it as finished with a player and
        // starts it, so the recursion ends after one more call.
        list.add(appMediaPlayerBean);
        play(id, mContext, adapter,adapterType);
    }


    /**
     * 暂停已经播放的
     */
    public static void pausePlay() {
        // Besides pausing whatever is playing, this clears shouldAdd on every entry, playing or
        // not.
        for (int i = 0; i < list.size(); i++) {
            MediaPlayerBean mediaPlayerBean = list.get(i);
            mediaPlayerBean.setShouldAdd(false);
            if (mediaPlayerBean.getMediaPlayer() != null
                    && mediaPlayerBean.getMediaPlayer().isPlaying()) {
                mediaPlayerBean.getMediaPlayer().pause();
            }
        }
    }

    /**
     * 初始化所有对象
     */
    public static void initInsList(List<ResourceBean> resourceBeans, Context mContext) {
        for (int i = 0; i < resourceBeans.size(); i++) {
            MediaPlayerBean mediaPlayerBean = new MediaPlayerBean();
            MediaPlayer mediaPlayer = new MediaPlayer();
            mediaPlayerBean.setResourceBean(resourceBeans.get(i));
            mediaPlayerBean.setMediaPlayer(mediaPlayer);
            mediaPlayerBean.setId(i);
            list.add(mediaPlayerBean);
        }
        // Prepares players in the background; play shows the caching toast for an entry until it
        // is done. Kept in task so clearData can cancel it. It walks its own copy of the entries
        // and holds each while preparing it, so clearData neither shifts the list under it nor
        // releases a player midway.
        final List<MediaPlayerBean> beans = new ArrayList<>(list);
        task = new AsyncTask() {
            @Override
            protected Object doInBackground(Object[] params) {
                Context context = (Context) params[0];
                for (MediaPlayerBean mediaPlayerBean : beans) {
                    synchronized (mediaPlayerBean) {
                        // Cancellation is checked under each entry's lock, so after clearData
                        // cancels the task, the loop stops before the next entry.
                        if (isCancelled()) {
                            break;
                        }
                        localMediaFlush(mediaPlayerBean, context);
                    }
                }
                return list;
            }

            @Override
            protected void onPostExecute(Object o) {
                super.onPostExecute(o);
            }
        };
        task.execute(mContext);

    }

    /**
     * Prepares the entry's player from its resource URL. It sets total from the resource duration,
     * which is the value the ticker's once-a-second curse runs up to.
     */
    private static void localMediaFlush(MediaPlayerBean mediaPlayerBean, Context context) {
        MediaPlayer mediaPlayer = initMediaPlayUrl(mediaPlayerBean.getMediaPlayer(), mediaPlayerBean.getResourceBean().getUrl(), context);
        // finish is set even for an empty URL or a failed prepare (player becomes null), so it
        // marks the attempt, not success.
        mediaPlayerBean.setFinish(true);
        mediaPlayerBean.setCurrenProgress(0);
        mediaPlayerBean.setTotal(mediaPlayerBean.getResourceBean().getDuration());
        mediaPlayerBean.setMediaPlayer(mediaPlayer);
    }

    /**
     * 清理数据
     */
    public static void clearData() {
        // The background task is stopped first, then every player, playing, paused or only
        // prepared, is released before the list is emptied.
        if (task != null) {
            task.cancel(true);
        }
        for (int i = 0; i < list.size(); i++) {
            MediaPlayerBean mediaPlayerBean = list.get(i);
            // Waits for any background preparation still holding this entry, so the player is not
            // released while prepare is running.
            synchronized (mediaPlayerBean) {
                if (mediaPlayerBean.getMediaPlayer() != null) {
                    mediaPlayerBean.getMediaPlayer().release();
                }
            }
        }
        list.clear();
        // Without this, a pending tick would keep running over the now empty list.
        handler.removeCallbacks(runnable);
    }

    /**
     * Returns null for a null or empty URL or after an IOException. Otherwise reuses or creates a
     * player and returns it prepared; other exceptions propagate.
     */
    public static MediaPlayer initMediaPlayUrl(MediaPlayer mediaPlayer, String videoUrl, Context mContext) {

        if (TextUtils.isEmpty(videoUrl)) {
            return null;
        }
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }
        // reset returns a reused player to its idle state, which setDataSource requires.
        mediaPlayer.reset();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        try {
            mediaPlayer.setDataSource(mContext, Uri.parse(videoUrl));
            // prepare blocks until the stream is ready, so a caller on the main thread waits here.
            mediaPlayer.prepare();
            // Non-looping playback stops at the end of the track, and the ticker then resets the
            // entry.
            mediaPlayer.setLooping(false);
        } catch (IOException e) {
            e.printStackTrace();
            // An unprepared player cannot start, so it is released and no player is returned.
            mediaPlayer.release();
            return null;
        }
        return mediaPlayer;
    }
}
