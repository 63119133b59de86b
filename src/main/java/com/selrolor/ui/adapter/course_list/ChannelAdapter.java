/*
 * Binds each ChannelDetailBean to an item_course_list row, and BaseQuickAdapter calls convert once
 * for each bound row. convert reads the nested DataBean and fills the title, cover, intro, learner
 * count and price views. It also installs a click handler that reports the row's data index to the
 * listener most recently stored through setIOnClickListener.
 */
package com.selrolor.ui.adapter.course_list;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrolor.R;
import com.selrolor.resp.bean.ChannelDetailBean;
import com.selrolor.utils.ConvertType;

import static com.selrolor.utils.ConvertDipPx.getWindowWidth;
import static com.selrolor.utils.DateUtil.formatNumUnit;
import static com.selrolor.utils.DoubleUtils.formatNum;

public class ChannelAdapter extends BaseQuickAdapter<ChannelDetailBean, BaseViewHolder> {

    /**
     * Set through setIOnClickListener; a click that arrives while this is null is dropped by the
     * check in convert.
     */
    private IOnItemClick mListener;

    /**
     * Callback that receives the clicked row's index in the data list, with header rows not
     * counted.
     */
    public interface IOnItemClick {
        void onItemCLick(int position);
    }

    public ChannelAdapter() {
        super(R.layout.item_course_list);
    }

    @Override
    public ChannelDetailBean getItem(int position) {
        return super.getItem(position);
    }

    @Override
    protected void convert(final BaseViewHolder helper, ChannelDetailBean itemData) {
        // Every displayed field comes from this nested data object, not from the list element
        // itself.
        ChannelDetailBean.DataBean item = itemData.getData();
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // Subtracting the header count turns the adapter position into a data index,
                    // so with one header the first data row reports 0 rather than 1.
                    mListener.onItemCLick(helper.getAdapterPosition() - getHeaderLayoutCount());
                }
            }
        });
        // The divider is sized to the full window width and 2 pixels high each time a row is
        // bound.
        helper.getView(R.id.divider_line).setLayoutParams(
                new LinearLayout.LayoutParams(getWindowWidth(mContext), 2));
        helper.setText(R.id.title_tv, item.getTitle());
        Glide.with(mContext).load(item.getImg())
                .apply(new RequestOptions().placeholder(R.mipmap.defualt_course_audio))
                .into((ImageView) helper.getView(R.id.cover_iv));
        helper.setText(R.id.intro_tv, item.getIntro());
        helper.setText(R.id.learn_num_tv, formatNumUnit(item.getBuyNum(), mContext) + mContext.getResources().getString
                (R.string.peoplelearn));
        // A price of zero or less shows the free text instead of a number; the colour and
        // currency-unit visibility on the next lines use the same test.
        helper.setText(R.id.price_tv, item.getPrice() > 0 ? formatNum(Double.valueOf(item.getPrice())) : mContext
                .getString(R.string.free));
        helper.setTextColor(R.id.price_tv, item.getPrice() > 0 ? mContext.getResources().getColor(R.color.price) :
                mContext.getResources().getColor(R.color.pricefree));
        helper.setVisible(R.id.price_unit_tv, item.getPrice() > 0);
        helper.setText(R.id.price_unit_tv, ConvertType.getCurrencySimple());
    }

    public void setIOnClickListener(IOnItemClick listener) {
        mListener = listener;
    }
}
