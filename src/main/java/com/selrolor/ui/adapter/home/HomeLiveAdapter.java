/*
 * Binds live-type home entries into item_home_live rows. convert picks the cover placeholder and
 * the type icon from the item's type. It uses the live state to choose both the status badge
 * background and its label. It shows the item's own price, not a seat price, as formatted text or
 * the free string, with the currency unit visible only when the price is positive. A VIP badge
 * appears whenever a member price is present. Taps pass both id and type to the listener from
 * setIOnItemClick. The bottom divider is made invisible on the final row, so that row keeps its
 * space.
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
import com.selrolor.utils.DoubleUtils;
import com.selrolor.utils.GlideRoundTransform;

public class HomeLiveAdapter extends BaseQuickAdapter<HomeListBean, BaseViewHolder> {
    private IOnItemClick mListener;

    public HomeLiveAdapter() {
        super(R.layout.item_home_live);
    }

    @Override
    protected void convert(BaseViewHolder holder, final HomeListBean itemData) {
        // Type 6 selects the live cover placeholder, and every other type gets the alive
        // background placeholder.
        Glide.with(mContext)
                .load(itemData.getImg())
                .apply(new RequestOptions().centerCrop().transform(new GlideRoundTransform(mContext, 4))
                        .placeholder(itemData.getType() == 6 ? R.mipmap.defualt_live_conver : R.mipmap.defualt_alive_bk))
                .into((ImageView) holder.getView(R.id.img_iv));
        holder.setText(R.id.name_tv, itemData.getTitle());
        // Type 5 gets the audio icon, and any other type gets the live logo.
        holder.setBackgroundRes(R.id.type_icon_iv, itemData.getType() == 5 ? R.mipmap.course_type_live_audio :
                R.mipmap.icon_live_log);
        // Live state: 1 = upcoming, 2 = live, otherwise replay
        holder.setBackgroundRes(R.id.live_status_tv, itemData.getLiveState() == 1 ? R.mipmap.live_living_pre_logo_bk :
                itemData.getLiveState() == 2 ? R.mipmap.live_living_logo_bk : R.mipmap.live_living_back_logo_bk);
        // This uses the same three-way test as the background, so label and badge always match.
        // For example, state 0 or 3 falls through to the replay label.
        holder.setText(R.id.live_status_tv, mContext.getString(itemData.getLiveState() == 1 ? R.string.live_pre :
                itemData.getLiveState() == 2 ? R.string.live_living : R.string.live_back));
        holder.setVisible(R.id.vip_logo_iv, itemData.getMemberPrice() != null);
        // The price is read from the item itself rather than from its seats, so this adapter does
        // not depend on a seat list.
        holder.setText(R.id.price_tv,
                itemData.getPrice() > 0d ? DoubleUtils.formatNum(itemData.getPrice()) :
                        mContext.getString(R.string.free));
        holder.setTextColor(R.id.price_tv,
                itemData.getPrice() > 0d ? mContext.getResources().getColor(R.color.price) :
                        mContext.getResources().getColor(R.color.pricefree));
        holder.setVisible(R.id.price_unit_tv, itemData.getPrice() > 0d);
        holder.setText(R.id.price_unit_tv, ConvertType.getCurrencySimple());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The type is forwarded with the id, so the listener can branch on it without
                // looking the item up again.
                mListener.onClickListener(itemData.getId(), itemData.getType());
            }
        });
        // Hide the bottom divider on the last item
        holder.getView(R.id.bottom_divider_iv).setVisibility(
                holder.getLayoutPosition() == getData().size() - 1 ? View.INVISIBLE : View.VISIBLE);
    }

    public void setIOnItemClick(IOnItemClick listener) {
        mListener = listener;
    }

    public interface IOnItemClick {
        void onClickListener(String id, int type);
    }
}
