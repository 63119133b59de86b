/*
 * Binds home-list course entries into item_activities_course_list rows, with the same steps as the
 * more-courses adapter but typed on HomeListBean. The rows show title, intro, locality and buy
 * count, plus a rounded Glide cover with a placeholder. The price is taken from the first seat. A
 * positive value is formatted, colored as a price and shown next to a visible currency unit. Any
 * other value shows the free string in the free color with the unit hidden. Taps report the item
 * id to the listener from setIOnClickListener.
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

public class ActStyleCoursesAdapter extends BaseQuickAdapter<HomeListBean, BaseViewHolder> {
    /**
     * Null until setIOnClickListener is called, so it must be set before rows can be tapped.
     */
    private IOnItemClick mListener;

    public ActStyleCoursesAdapter() {
        super(R.layout.item_activities_course_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeListBean item) {
        helper.setText(R.id.price_unit_tv, ConvertType.getCurrencySimple());
        helper.setText(R.id.title_tv, item.getTitle());
        helper.setText(R.id.intro_tv, item.getIntro());
        helper.setText(R.id.location_tv, item.getLocality());
        // The count text comes from DateUtil.formatNumUnit with the people-learn label joined on.
        helper.setText(R.id.learn_num_tv, DateUtil.formatNumUnit(item.getBuyNum(), mContext) +
                mContext.getResources().getString(R.string.peoplelearn));
        Glide.with(mContext)
                .load(item.getImg())
                .apply(new RequestOptions().centerCrop().transform(new GlideRoundTransform(mContext, 4))
                        .placeholder(R.mipmap.defualt_bundle))
                .into((ImageView) helper.getView(R.id.cover_iv));
        // The first seat's price is shown as the course price
        Double price = item.getSeats().get(0).getPrice();
        // Price text, color and unit visibility all branch on the same positive check. For
        // example, 0 gives free, the free color and a hidden unit.
        helper.setText(R.id.price_tv, price > 0d ? DoubleUtils.formatNum(price) :
                mContext.getString(R.string.free));
        helper.setTextColor(R.id.price_tv, price > 0d ? mContext.getResources().getColor(R.color.price) :
                mContext.getResources().getColor(R.color.pricefree));
        helper.setVisible(R.id.price_unit_tv, price > 0d);
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // item is captured when the row is bound, so a tap reports the id of the entry
                // last bound to this holder.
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
