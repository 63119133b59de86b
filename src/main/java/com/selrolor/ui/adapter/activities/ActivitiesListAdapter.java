/*
 * Shows activities as large cards with a cover image, place, buyer count and the first seat's
 * price, and reports card taps by position through IOnItemClick, which must be set before a tap.
 */
package com.selrolor.ui.adapter.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrolor.R;
import com.selrolor.resp.bean.ActivityListBean;
import com.selrolor.resp.bean.SeatsBean;
import com.selrolor.utils.ConvertDipPx;
import com.selrolor.utils.ConvertType;
import com.selrolor.utils.DateUtil;

public class ActivitiesListAdapter extends BaseQuickAdapter<ActivityListBean, BaseViewHolder> {
    private IOnItemClick mListener;

    public ActivitiesListAdapter() {
        super(R.layout.item_activity_big_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, ActivityListBean item) {
        bindBigStyle(helper, item);
    }

    private void bindBigStyle(BaseViewHolder helper, ActivityListBean item) {
        helper.setText(R.id.price_unit_tv, ConvertType.getCurrencySimple());
        // The divider is stretched to the window width at a fixed height of 2.
        helper.getView(R.id.divider_line).setLayoutParams(new LinearLayout.LayoutParams(ConvertDipPx.getWindowWidth(mContext), 2));
        helper.setText(R.id.title_tv, item.getTitle());
        Glide.with(mContext).load(item.getImg()).apply(new RequestOptions().placeholder(R.mipmap.defualt_course_audio)).into((ImageView) helper.getView(R.id.cover_iv));
        helper.setText(R.id.location_tv, item.getLocality());
        // The buyer count is formatted by DateUtil before the suffix string is appended.
        helper.setText(R.id.learn_num_tv, DateUtil.formatNumUnit(item.getBuyNum(), mContext) + mContext.getResources().getString(R.string.peoplelearn));
        // Only the first seat's price drives the card. Above zero, it shows the number in the
        // price color next to the currency symbol; at zero, for example 0.0, it shows the free
        // label in the free color and hides the symbol.
        Double price = ((SeatsBean) item.getSeats().get(0)).getPrice();
        helper.setText(R.id.price_tv, price > 0 ? "" + price : mContext.getString(R.string.free));
        helper.setTextColor(R.id.price_tv, price > 0 ? mContext.getResources().getColor(R.color.price) : mContext.getResources().getColor(R.color.pricefree));
        helper.setVisible(R.id.price_unit_tv, price > 0);
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the position at tap time rather than at bind time.
                mListener.onItemCLick(helper.getLayoutPosition());
            }
        });
    }

    public interface IOnItemClick {
        void onItemCLick(int position);
    }


    public void setIOnClickListener(IOnItemClick mListener) {
        this.mListener = mListener;
    }

}
