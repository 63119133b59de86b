/*
 * Shows selected pictures as thumbnails loaded with Glide from each item's address. Each thumbnail
 * has a remove button whose tap sends the row's current layout position to IOnMeQuesListener.
 */
package com.selrolor.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrolor.R;
import com.selrolor.bean.ui.PicSeleShowBean;

public class PicSelectAdapter extends BaseQuickAdapter<PicSeleShowBean, BaseViewHolder> {
    private IOnMeQuesListener mListener;

    public PicSelectAdapter() {
        super(R.layout.item_pic_show);
    }

    @Override
    protected void convert(BaseViewHolder holder, PicSeleShowBean itemData) {

        holder.getView(R.id.remove_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Position is read at tap time, so after earlier removals it still points at this
                // row; the listener must be set first.
                mListener.IOnDelete(holder.getLayoutPosition());

            }
        });

        Glide.with(mContext).load(itemData.getUrl()).into(((ImageView) holder.getView(R.id.img_iv)));
    }


    public void setIOnMeQuesListener(IOnMeQuesListener listener) {
        this.mListener = listener;
    }

    public interface IOnMeQuesListener {
        void IOnDelete(int position);
    }
}
