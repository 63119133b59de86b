/*
 * Binds each activity-course entry into one item_act_more_course_list row. convert fills the text
 * fields and loads the cover through Glide, cropped with 4-unit rounded corners and a placeholder.
 * It then derives the price display from the first seat. A price above zero is formatted in the
 * price color with the currency unit visible. Zero or less shows the free string in the free color
 * and hides the unit. Tapping a row sends the item id to the listener set through
 * setIOnClickListener, which must be registered before any row is tapped.
 */
package com.selrolor.ui.adapter.home;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrolor.R;
import com.selrolor.resp.bean.ActivityListBean;
import com.selrolor.utils.ConvertType;
import com.selrolor.utils.DateUtil;
import com.selrolor.utils.DoubleUtils;
import com.selrolor.utils.GlideRoundTransform;

public class ActMoreCoursesAdapter extends BaseQuickAdapter<ActivityListBean, BaseViewHolder> {
    /**
     * Assigned only by setIOnClickListener and read inside each row's click handler.
     */
    private IOnItemClick mListener;

    public ActMoreCoursesAdapter() {
        super(R.layout.item_act_more_course_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, ActivityListBean item) {
        helper.setText(R.id.price_unit_tv, ConvertType.getCurrencySimple());
        helper.setText(R.id.title_tv, item.getTitle());
        helper.setText(R.id.intro_tv, item.getIntro());
        helper.setText(R.id.location_tv, item.getLocality());
        // The buy count passes through DateUtil.formatNumUnit, and the people-learn label is
        // appended directly after it.
        helper.setText(R.id.learn_num_tv, DateUtil.formatNumUnit(item.getBuyNum(), mContext) +
                mContext.getResources().getString(R.string.peoplelearn));
        Glide.with(mContext)
                .load(item.getImg())
                .apply(new RequestOptions().centerCrop().transform(new GlideRoundTransform(mContext, 4))
                        .placeholder(R.mipmap.defualt_bundle))
                .into((ImageView) helper.getView(R.id.cover_iv));
        // The first seat's price is shown as the course price
        Double price = item.getSeats().get(0).getPrice();
        // The one test price > 0 drives the text, the color and the unit visibility, so the three
        // always agree. Because the first seat is read, seats must hold at least one entry.
        helper.setText(R.id.price_tv, price > 0d ? DoubleUtils.formatNum(price) :
                mContext.getString(R.string.free));
        helper.setTextColor(R.id.price_tv, price > 0d ? mContext.getResources().getColor(R.color.price) :
                mContext.getResources().getColor(R.color.pricefree));
        helper.setVisible(R.id.price_unit_tv, price > 0d);
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onItemCLick(item.getId());
            }
        });
    }

    public void setIOnClickListener(IOnItemClick listener) {
        mListener = listener;
    }

    public interface IOnItemClick {
        void onItemCLick(String id);
    }
}
