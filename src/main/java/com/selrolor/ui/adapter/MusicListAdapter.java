/*
 * Binds course rows in a playback list, each showing an image, a title and a duration. When a
 * trainer is attached, the row uses the trainer's avatar instead of the course image. A row whose
 * CourseBean reports isPlay shows an animated indicator. A row tap hands its current position and
 * that play flag to the ItemListen set through setOnItemListen.
 */
package com.selrolor.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrolor.R;
import com.selrolor.audio_play_helper.service.PlayService;
import com.selrolor.resp.bean.CourseBean;
import com.selrolor.utils.DateUtil;

public class MusicListAdapter extends BaseQuickAdapter<CourseBean, BaseViewHolder> {
    private ItemListen mListen;
    private String avatar;

    private String chapterId;

    public String getChapterId() {
        return chapterId;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public MusicListAdapter() {
        super(R.layout.item_music_list);
    }

    @Override
    public CourseBean getItem(int position) {
        return super.getItem(position);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final CourseBean item) {
        boolean arePlayMusic = item.isPlay(); //是否是正在播放的音乐
        PlayService.getPlayService().getPlayingMusic().getId();

        String imgUrl;
        // A trainer avatar takes precedence over the course's own image.
        if (item.getTrainerBean() != null){
            imgUrl = item.getTrainerBean().getAvatar();
        }else {
            imgUrl = item.getImg();
        }
        Glide.with(mContext).load(imgUrl).into(((ImageView) helper.getView(R.id.avatar_iv)));

        if (arePlayMusic) {
            Glide.with(mContext).load(R.drawable.listen_play_gif).into(((ImageView) helper.getView(R.id.gif_iv)));
            helper.setVisible(R.id.gif_iv, true);
        } else {
            // Replaces any animation a recycled row may still carry before hiding the view.
            Glide.with(mContext).load("").into(((ImageView) helper.getView(R.id.gif_iv)));
            helper.setVisible(R.id.gif_iv, false);
        }

        helper.setText(R.id.title_tv, item.getTitle());
        if (item.getContent() != null) {
            // Duration is in seconds and is turned into milliseconds for the formatter, so 90
            // becomes 90000; a missing content object shows a zero duration.
            helper.setText(R.id.duration_tv, DateUtil.convertMilToMinit(item.getContent().getDuration() * 1000));
        } else {
            helper.setText(R.id.duration_tv, DateUtil.convertMilToMinit(0));

        }
        // The proportion label is hidden on every row.
        helper.setVisible(R.id.proportion_tv, false);


        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The play flag is read from the item when tapped, not when bound.
                mListen.itemPlayListen(helper.getLayoutPosition(), item.isPlay());
            }
        });
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setOnItemListen(ItemListen itemListen) {
        mListen = itemListen;
    }

    public interface ItemListen {
        /**
         * item的播放监听
         *
         * @param position
         */
        void itemPlayListen(int position, boolean isPlaying);
    }
}
