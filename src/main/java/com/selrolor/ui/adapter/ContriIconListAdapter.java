/*
 * Shows contributor avatars in rank order, styles the ring and rank badge by position, and numbers
 * only the first three. Every tap calls the listener with no item details.
 */
package com.selrolor.ui.adapter;

import android.content.Context;
import android.view.View;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.selrolor.R;
import com.selrolor.resp.GiftRankBean;

public class ContriIconListAdapter extends BaseQuickAdapter<GiftRankBean, BaseViewHolder> {

    private Context context;
    private IOnItemClick mListener;

    public ContriIconListAdapter(Context context) {
        super(R.layout.item_contri_icon);
        this.context = context;
    }

    @Override
    public GiftRankBean getItem(int position) {
        return super.getItem(position);
    }

    @Override
    protected void convert(BaseViewHolder helper, GiftRankBean item) {
        int pos = helper.getLayoutPosition();
        // Position 0 gets the golden ring and position 2 the copper ring. Position 1 and all later
        // rows use the silver ring.
        helper.setBackgroundRes(R.id.circle_bk_iv, pos == 0 ? R.drawable.shape_circle_stoke_golden : (pos == 2 ? R.drawable.shape_circle_stoke_copper : R.drawable.shape_circle_stoke_siver));
        if (item.getUser() != null) {
            // The avatar is loaded with the context given to the constructor, and only when a user
            // is present.
            Glide.with(context).load(item.getUser().getAvatar()).into((RoundedImageView) helper.getView(R.id.avater_riv));
        }


        helper.setBackgroundRes(R.id.rank_num_tv, pos == 0 ? R.drawable.shape_circle_golden : (pos == 2 ? R.drawable.shape_circle_copper : R.drawable.shape_circle_siver));
        // Rank numbers start at 1, so position 0 shows "1". The badge is visible only for
        // positions 0 to 2.
        helper.setText(R.id.rank_num_tv, (helper.getLayoutPosition() + 1) + "");
        helper.setVisible(R.id.rank_num_tv, helper.getLayoutPosition() < 3);
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onItemClick();
            }
        });
    }

    public interface IOnItemClick {
        public void onItemClick();
    }

    public void setIOnItemClick(IOnItemClick listener) {
        this.mListener = listener;
    }
}
