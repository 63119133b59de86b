/*
 * Shows picture thumbnails loaded by URL with Glide and reports taps with the URL and row
 * position. CommuniytDetailAdapter uses it for a post's image grid.
 */
package com.selrolor.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrolor.R;
import com.selrolor.bean.ui.PicSeleShowBean;

public class ComCommentAdapter extends BaseQuickAdapter<PicSeleShowBean, BaseViewHolder> {

    private IOnMeQuesListener mListener;

    public ComCommentAdapter() {
        super(R.layout.item_com_comment);
    }

    @Override
    protected void convert(final BaseViewHolder holder, final PicSeleShowBean itemData) {
        Glide.with(mContext).load(itemData.getUrl()).into((ImageView) holder.getView(R.id.img_iv));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read from the holder at tap time, so it reflects the current
                // layout position. A listener must be set before the first tap.
                mListener.IOnPicClick(itemData.getUrl(), holder.getLayoutPosition());
            }
        });
    }

    public interface IOnMeQuesListener {
        public void IOnPicClick(String url, int position);
    }

    public void setIOnMeQuesListener(IOnMeQuesListener listener) {
        this.mListener = listener;
    }
}
