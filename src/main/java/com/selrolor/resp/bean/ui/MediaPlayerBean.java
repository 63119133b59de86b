/*
 * Mutable holder pairing one MediaPlayer with the TextView and ProgressBar that show its state,
 * plus playback counters, flags, an id, a type and a ResourceBean. Nothing here reads or drives
 * the player or the views. Each setter only stores the given reference or value, and each getter
 * returns it unchanged.
 */
package com.selrolor.resp.bean.ui;

import android.media.MediaPlayer;
import android.widget.ProgressBar;
import android.widget.TextView;

public class MediaPlayerBean {
    /**
     * Widget references are stored as given, not copied, so the bean sees any later change made to
     * the same view object.
     */
    private TextView countTv;

    private boolean shouldAdd;

    /**
     * Like every int field here, this starts at 0 until its setter is called, and no range is
     * enforced.
     */
    private int playPosition;

    private boolean played;

    private int curse;

    private ProgressBar progressBar;

    private int currenProgress;

    private int total;

    private int id;

    /**
     * Starts false and changes only through setFinish, whose parameter is named finish rather than
     * isFinish.
     */
    private boolean isFinish;

    /**
     * Null until setMediaPlayer is called; the getter returns whatever was stored, including null.
     */
    private MediaPlayer mediaPlayer;

    private ResourceBean resourceBean;

    private int type;


    public TextView getCountTv() {
        return countTv;
    }

    public void setCountTv(TextView countTv) {
        this.countTv = countTv;
    }

    public boolean isShouldAdd() {
        return shouldAdd;
    }

    public void setShouldAdd(boolean shouldAdd) {
        this.shouldAdd = shouldAdd;
    }

    public int getPlayPosition() {
        return playPosition;
    }

    public void setPlayPosition(int playPosition) {
        this.playPosition = playPosition;
    }

    public boolean isPlayed() {
        return played;
    }

    public void setPlayed(boolean played) {
        this.played = played;
    }

    public int getCurse() {
        return curse;
    }

    public void setCurse(int curse) {
        this.curse = curse;
    }

    public ProgressBar getProgressBar() {
        return progressBar;
    }

    public void setProgressBar(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    public int getCurrenProgress() {
        return currenProgress;
    }

    public void setCurrenProgress(int currenProgress) {
        this.currenProgress = currenProgress;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean isFinish() {
        return isFinish;
    }

    public void setFinish(boolean finish) {
        isFinish = finish;
    }

    public MediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    public void setMediaPlayer(MediaPlayer mediaPlayer) {
        this.mediaPlayer = mediaPlayer;
    }

    public ResourceBean getResourceBean() {
        return resourceBean;
    }

    public void setResourceBean(ResourceBean resourceBean) {
        this.resourceBean = resourceBean;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
