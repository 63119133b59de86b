/*
 * Binds TrainerBean entries to item_trainer_list rows showing the name, a rounded avatar and the
 * title. A tap passes the trainer's id, as a string, to the listener set through
 * setIOnClickListener. The adapter also holds a marker string that callers can set and read.
 * convert never reads the marker.
 */
package com.selrolor.ui.adapter.trainer;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrolor.R;
import com.selrolor.resp.bean.ui.TrainerBean;
import com.selrolor.utils.GlideRoundTransform;

public class TrainerListAdapter extends BaseQuickAdapter<TrainerBean, BaseViewHolder> {

    private IOnItemClick mListener;
    private String marker = "";

    public TrainerListAdapter() {
        super(R.layout.item_trainer_list);
    }

    public String getMarker() {
        // A null set through setMarker reads back as an empty string, so callers never receive
        // null.
        return marker == null ? "" : marker;
    }

    public void setMarker(String marker) {
        this.marker = marker;
    }

    @Override
    public TrainerBean getItem(int position) {
        return super.getItem(position);
    }

    @Override
    protected void convert(BaseViewHolder helper, final TrainerBean item) {
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Concatenating with "" turns the id into a string whatever its type is. item is
                // final, so each row reports its own trainer.
                mListener.onItemCLick(item.getId() + "");
            }
        });


        helper.setText(R.id.title_tv, item.getName());
        // Corners are rounded with radius 4, and default_avatar is shown until the image loads or
        // if it is missing.
        Glide.with(mContext).load(item.getAvatar())
                .apply(new RequestOptions().centerCrop().transform((new GlideRoundTransform(mContext, 4))).placeholder(R.mipmap.default_avatar))
                .into((ImageView) helper.getView(R.id.img_iv));
        helper.setText(R.id.intro_tv, item.getTitle());

    }

    public interface IOnItemClick {
        void onItemCLick(String id);
    }

    public void setIOnClickListener(IOnItemClick listener) {
        this.mListener = listener;
    }
}
