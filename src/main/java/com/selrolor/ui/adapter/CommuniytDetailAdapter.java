/*
 * Binds community posts to feed rows: author, time, text, comment and favor counts, badges, and
 * either an image grid or a video entry. Taps go to one OnItemclick listener, which must be set
 * before any row is tapped. The update methods change an item's favor, highlight or notice fields
 * in place and call notifyItemChanged, so convert redraws the row with the new values.
 */
package com.selrolor.ui.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrolor.R;
import com.selrolor.resp.bean.PostBean;
import com.selrolor.utils.DateUtil;
import com.selrolor.widget.CircleImageView;

public class CommuniytDetailAdapter extends BaseQuickAdapter<PostBean, BaseViewHolder> {

    private ComCommentAdapter mAdapter;
    private OnItemclick onItemclick;
    private String marker;

    public CommuniytDetailAdapter() {
        super(R.layout.item_communitydetail);
    }

    public String getMarker() {
        return marker;
    }

    public void setMarker(String marker) {
        this.marker = marker;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final PostBean item) {

        helper.getView(R.id.post_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemclick.itemClick(helper.getLayoutPosition());
            }
        });
        // The owner, highlight and notice badges each show only for a value of 1. Every other
        // value hides them, which also resets recycled rows.
        if (item.getOwner() == 1) {
            helper.getView(R.id.owner_tv).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.owner_tv).setVisibility(View.GONE);
        }
        if (item.getHighlight() == 1) {
            helper.getView(R.id.highlight).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.highlight).setVisibility(View.GONE);
        }
        if (item.getNotice() == 1) {
            helper.getView(R.id.notict).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.notict).setVisibility(View.GONE);
        }
        helper.getView(R.id.operate_arrow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemclick.operateMore(item.getId(), helper.getLayoutPosition());
            }
        });

        Glide.with(mContext).load(item.getUser().getAvatar()).into((CircleImageView) helper.getView(R.id.avater_iv));
        helper.setText(R.id.name_tv, item.getUser().getNick());
        helper.setText(R.id.date_tv, DateUtil.formateGrenLocalData(item.getCreatedAt(), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "yyyy-MM-dd HH:mm"));
        helper.setText(R.id.content_tv, item.getText());
        helper.setText(R.id.post_content_tv, "" + item.getCommentNum());
        ImageView img = helper.getView(R.id.favor_iv);
        // A favored value of 0 shows the plain favor icon, and any other value shows the favored
        // icon.
        img.setBackgroundResource(item.getFavored() == 0 ? R.mipmap.community_favor_icon : R.mipmap.community_favored_icon);
        helper.getView(R.id.favor_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag passed here is true only when favored equals 1.
                onItemclick.postFavor(item.getId(),
                        item.getFavored() == 1,
                        helper.getLayoutPosition());
            }
        });
        helper.setText(R.id.favor_content_tv, "" + item.getFavorNum());

        ((RecyclerView) helper.getView(R.id.pic_rv)).setAdapter(null);
        // The picture list's adapter is cleared just above, so a recycled row never shows another
        // post's images. A new ComCommentAdapter is then built on each bind in a 3-column grid,
        // and mAdapter keeps only the most recently bound one.
        if (item.getImgs() != null) {
            RecyclerView rv = helper.getView(R.id.pic_rv);
            mAdapter = new ComCommentAdapter();
            rv.setLayoutManager(new GridLayoutManager(mContext, 3));
            rv.setAdapter(mAdapter);
            mAdapter.setIOnMeQuesListener(new ComCommentAdapter.IOnMeQuesListener() {
                @Override
                public void IOnPicClick(String Url, int position) {
                    // Picture taps report the post's row position, not the picture's index in the
                    // grid, along with the picture URL.
                    onItemclick.itemPicBrower(Url, helper.getLayoutPosition());
                }
            });
            mAdapter.setNewData(item.getImgs());
            helper.getView(R.id.video_rv).setVisibility(View.GONE);
        } else if (item.getVideo() != null) {
            helper.getView(R.id.video_rv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemclick.itemVideoPlay(item.getVideo().getUrl());
                }
            });
            helper.getView(R.id.video_rv).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.video_rv).setVisibility(View.GONE);
        }

    }

    public interface OnItemclick {

        void itemClick(int pos);

        void itemPicBrower(String Url, int position);

        void itemVideoPlay(String Url);

        void postFavor(String postId, boolean isFavored, int position);

        void operateMore(String postId, int position);

    }

    /**
     * When isCancel is true, this clears the favor and lowers the count by one; otherwise it sets
     * the favor and raises the count by one. A post with 5 favors shows 4 after a cancel. The
     * position indexes the adapter data directly.
     */
    public void updatePostFavor(boolean isCancel, int position) {
        if (isCancel) {
            getItem(position).setFavored(0);
            getItem(position).setFavorNum(getItem(position).getFavorNum() - 1);
        } else {
            getItem(position).setFavored(1);
            getItem(position).setFavorNum(getItem(position).getFavorNum() + 1);
        }
        notifyItemChanged(position);
    }

    /**
     * Works like updatePostFavor but only sets the highlight flag: 0 when cancelled and 1
     * otherwise.
     */
    public void updatehighlight(boolean isCancel, int position) {
        if (isCancel) {
            getItem(position).setHighlight(0);
        } else {
            getItem(position).setHighlight(1);
        }
        notifyItemChanged(position);
    }

    /**
     * Follows the same pattern for the notice flag.
     */
    public void updatenotice(boolean isCancel, int position) {
        if (isCancel) {
            getItem(position).setNotice(0);
        } else {
            getItem(position).setNotice(1);
        }
        notifyItemChanged(position);
    }

    public void setOnItemclick(OnItemclick onItemclick) {
        this.onItemclick = onItemclick;
    }
}
