/*
 * Shows ad images in item_home_ads rows, limiting how many appear and sizing each one from the
 * screen width. getItemCount caps the list at showNum. convert gives each image the full window
 * width and a height of that width divided by the column count (capped at 4), then halved.
 * setShowNum and setColumns must be called before display. showNum starts at 0, so no rows appear
 * until it is set. Taps report the row's layout position, not the ad object, to the registered
 * listener.
 */
package com.selrolor.ui.adapter.home;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrolor.R;
import com.selrolor.resp.bean.AdsBean;
import com.selrolor.utils.ConvertDipPx;

public class HomeAdsAdapter extends BaseQuickAdapter<AdsBean, BaseViewHolder> {
    private IOnItemClick mListener;
    private int showNum;
    private int columns;

    public HomeAdsAdapter() {
        super(R.layout.item_home_ads);
    }

    // Shows at most showNum items
    @Override
    public int getItemCount() {
        // Returns the smaller of showNum and the data size. For example, showNum 3 with 5 ads
        // gives 3, and showNum 10 with 5 ads gives 5.
        return showNum > super.getItemCount() ? super.getItemCount() : showNum;
    }

    public void setShowNum(int num) {
        showNum = num;
    }

    public void setColumns(int num) {
        columns = num;
    }

    @Override
    protected void convert(final BaseViewHolder holder, AdsBean itemData) {
        // Height derives from the window width and the column count, capped at 4 columns
        int windowWidth = ConvertDipPx.getWindowWidth(mContext);
        // For example, width 1080 with 3 columns gives 1080 / 3 / 2 = 180. With 6 columns the
        // count is treated as 4, giving 135. columns must be positive.
        int itemHeight = windowWidth / (columns > 4 ? 4 : columns) / 2;
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(windowWidth, itemHeight);
        // New layout params are applied on every bind, so recycled rows pick up the current
        // columns value.
        holder.getView(R.id.img_iv).setLayoutParams(layoutParams);

        Glide.with(mContext).load(itemData.getImg())
                .apply(new RequestOptions().placeholder(R.mipmap.defualt_bundle_bk))
                .into((ImageView) holder.getView(R.id.img_iv));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the tap happens, so it reflects where the row sits at
                // click time.
                mListener.onClickListener(holder.getLayoutPosition());
            }
        });
    }

    public void setIOnItemClick(IOnItemClick listener) {
        mListener = listener;
    }

    public interface IOnItemClick {
        void onClickListener(int position);
    }
}
