/*
 * Lists reward amounts as selectable price chips and reports taps back by row position. Each row
 * shows the amount formatted by DoubleUtils.formatNum with the currency symbol from ConvertType.
 * The bean's select flag alone chooses white text on shape_orange_stoke or orange text on
 * shape_orange_line_radius, so a change of selection shows only after the row is bound again.
 */
package com.selrolor.ui.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrolor.R;
import com.selrolor.resp.bean.RewardBean;
import com.selrolor.utils.ConvertType;
import com.selrolor.utils.DoubleUtils;

public class RewardAdapter extends BaseQuickAdapter<RewardBean, BaseViewHolder> {
    private RewardAdapter.IOnItemClick mListener;

    public RewardAdapter() {
        super(R.layout.item_reward);
    }

    @Override
    public RewardBean getItem(int position) {
        return super.getItem(position);
    }

    @Override
    protected void convert(final BaseViewHolder helper, RewardBean item) {
        helper.setText(R.id.price_tv, DoubleUtils.formatNum(item.getPrice()));
        helper.setText(R.id.unit_tv, ConvertType.getCurrencySimple());
        helper.setTextColor(R.id.price_tv, item.isSelect() ? mContext.getResources().getColor(R.color.white) : mContext.getResources().getColor(R.color.orange));
        helper.setTextColor(R.id.unit_tv, item.isSelect() ? mContext.getResources().getColor(R.color.white) : mContext.getResources().getColor(R.color.orange));
        helper.setBackgroundRes(R.id.price_ll, item.isSelect() ? R.drawable.shape_orange_stoke : R.drawable.shape_orange_line_radius);
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the row's layout position, read at click time. The listener must be set
                // through setIOnClick before any tap, since it is called without a null check.
                mListener.onClick(helper.getLayoutPosition());
            }
        });
    }

    /**
     * 设置监听器
     *
     * @param listener 监听器
     */
    public void setIOnClick(IOnItemClick listener) {
        mListener = listener;
    }

    public interface IOnItemClick {
        /**
         * count here receives the tapped row's layout position.
         */
        void onClick(int count);
    }
}
