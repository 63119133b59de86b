/*
 * Binds home-list activity entries into item_home_activity rows. Each row shows a rounded cover
 * with an audio-course placeholder, the title, the locality and a sign-in count. A VIP badge
 * appears whenever the item has a member price. The price comes from the first seat. Above zero,
 * the currency symbol is joined into the same text and colored as a price. Otherwise the free
 * string shows in the free color. A tap hands the item id to the listener set through
 * setIOnItemClick, which must be registered before rows are tapped.
 */
package com.selrolor.ui.adapter.home;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrolor.R;
import com.selrolor.resp.bean.HomeListBean;
import com.selrolor.utils.ConvertType;
import com.selrolor.utils.DateUtil;
import com.selrolor.utils.DoubleUtils;
import com.selrolor.utils.GlideRoundTransform;

public class HomeActivityAdapter extends BaseQuickAdapter<HomeListBean, BaseViewHolder> {
    private IOnItemClick mListener;

    public HomeActivityAdapter() {
        super(R.layout.item_home_activity);
    }

    @Override
    protected void convert(BaseViewHolder holder, final HomeListBean itemData) {
        // The divider is shown on even layout positions and hidden on odd ones, so position 0
        // shows it and position 1 does not.
        holder.setVisible(R.id.divider_iv, holder.getLayoutPosition() % 2 == 0);
        Glide.with(mContext).load(itemData.getImg())
                .apply(new RequestOptions().centerCrop()
                        .transform(new GlideRoundTransform(mContext, 4))
                        .placeholder(R.mipmap.defualt_course_audio))
                .into((ImageView) holder.getView(R.id.img_iv));
        holder.setVisible(R.id.divider_iv, (holder.getLayoutPosition() % 2 == 0));
        holder.setText(R.id.name_tv, itemData.getTitle());
        // Only the presence of a member price matters here; its value is not displayed.
        holder.setVisible(R.id.vip_logo_iv, itemData.getMemberPrice() != null);
        Double price = itemData.getSeats().get(0).getPrice();
        // There is no separate unit view here. The symbol is concatenated into price_tv, and seats
        // must contain at least one entry because index 0 is read.
        holder.setText(R.id.price_tv, price > 0d ? ConvertType.getCurrencySimple() +
                DoubleUtils.formatNum(price) : mContext.getString(R.string.free));
        holder.setTextColor(R.id.price_tv, price > 0d ? mContext.getResources().getColor(R.color.price) :
                mContext.getResources().getColor(R.color.pricefree));
        holder.setText(R.id.location_tv, itemData.getLocality());
        // The count is formatted by DateUtil.formatNumUnit and followed by the sign-in label.
        holder.setText(R.id.signin_tv, DateUtil.formatNumUnit(itemData.getBuyNum(), mContext) +
                mContext.getResources().getString(R.string.sign_in_num));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // itemData is final so the anonymous listener can capture it, which makes the tap
                // report the id bound to this row.
                mListener.onClickListener(itemData.getId());
            }
        });
    }

    public void setIOnItemClick(IOnItemClick listener) {
        mListener = listener;
    }

    public interface IOnItemClick {
        void onClickListener(String id);
    }
}
