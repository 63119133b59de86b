/*
 * Binds each HomeListBean to an item_bundle_two row: a rounded cover image, the title, a price or
 * free label, a VIP badge and a learner count. Tapping a row passes that item's id to the listener
 * given to setIOnItemClick. The listener is called without a null check, so it must be set before
 * any row can be tapped.
 */
package com.selrolor.ui.adapter.tabbar;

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

public class BundleTwoAdapter extends BaseQuickAdapter<HomeListBean, BaseViewHolder> {

    private IOnItemClick mListener;

    public BundleTwoAdapter() {
        super(R.layout.item_bundle_two);

    }

    @Override
    protected void convert(BaseViewHolder holder, final HomeListBean itemData) {
        Glide.with(mContext).load(itemData.getImg())
                .apply(new RequestOptions().centerCrop().transform(new GlideRoundTransform(mContext, 4)).placeholder(R.mipmap.defualt_bundle_bk))
                .into((ImageView) holder.getView(R.id.img_iv));

        holder.setText(R.id.name_tv, itemData.getTitle());
        holder.setVisible(R.id.try_look_tv,false);
        // The VIP badge shows whenever a member price exists at all, whatever its value, including
        // zero.
        holder.setVisible(R.id.vip_logo_iv,itemData.getMemberPrice()!=null);
        // A price above zero shows the currency symbol followed by the formatted number, for
        // example 9.9 becomes the symbol plus DoubleUtils.formatNum(9.9). Zero or a negative price
        // shows the free string, and the colour on the next line uses the same test.
        holder.setText(R.id.price_tv, itemData.getPrice() > 0 ? ConvertType.getCurrencySimple() + DoubleUtils.formatNum(itemData.getPrice()) : mContext.getString(R.string.free));
        holder.setTextColor(R.id.price_tv,itemData.getPrice() > 0 ? mContext.getResources().getColor(R.color.price) : mContext.getResources().getColor(R.color.pricefree));
        // The buy count is formatted by DateUtil.formatNumUnit and then followed by the
        // peoplelearn suffix.
        holder.setText(R.id.learn_num_tv, DateUtil.formatNumUnit(itemData.getBuyNum(), mContext) + mContext.getString(R.string.peoplelearn));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // itemData is final, so the click reports the id of the item bound in this convert
                // call.
                mListener.onClickListener(itemData.getId());
            }
        });
    }

    public interface IOnItemClick {
        void onClickListener(String id);
    }

    public void setIOnItemClick(IOnItemClick listener) {
        this.mListener = listener;
    }
}
