/*
 * Lists donation records with a product cover, title, creation time and a state button, and
 * forwards taps by row position to an IOnItemClickListener. State 0 gives the orange button with
 * the donate text. Any other state gives the gray button with the received text.
 */
package com.selrolor.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrolor.R;
import com.selrolor.resp.DonateBean;
import com.selrolor.utils.DateUtil;

public class UnDonateAdapter extends BaseQuickAdapter<DonateBean, BaseViewHolder> {
    private IOnItemClickListener mListener;
    public UnDonateAdapter() {
        super(R.layout.item_donate);
    }

    @Override
    protected void convert(BaseViewHolder helper, final DonateBean item) {
        // Position is captured at bind time, so the row and its button both report the position
        // the row had when last bound.
        final int position = helper.getLayoutPosition();
        final int type = item.getState();

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mListener must be set through setIOnItemClickListener before any tap, since it
                // is called without a null check.
                mListener.IOnDonate(position);
            }
        });

        helper.setBackgroundRes(R.id.use_btn, type == 0 ? R.drawable.shape_orange_all_corner : R.drawable.shape_live_radius_gray_bg);
        // Title and image both come from the product's resource, so the product and its resource
        // must be non-null.
        helper.setText(R.id.title_tv, item.getProduct().getResource().getTitle());
        helper.setText(R.id.date_tv, DateUtil.formateGrenLocalData(item.getCreatedAt(), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "yyyy-MM-dd HH:mm"));
        helper.setText(R.id.use_btn, item.getState() == 0 ? mContext.getString(R.string.donate) : mContext.getString(R.string.has_recieved));
        helper.getView(R.id.use_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.IOnDonate(position);
            }
        });

        String img = item.getProduct().getResource().getImg();
        // An empty or null image path loads the default bundle image instead.
        Glide.with(mContext).load(TextUtils.isEmpty(img)? R.mipmap.defualt_bundle: img).into((ImageView) helper.getView(R.id.iv));

    }

    /**
     * 设置回调
     *
     * @param listener 回调接口
     */
    public void setIOnItemClickListener(IOnItemClickListener listener) {
        mListener = listener;
    }

    public interface IOnItemClickListener {
        void IOnDonate(int position);
    }

}
