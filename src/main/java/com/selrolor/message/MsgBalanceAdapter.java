/*
 * Renders balance-change notices from item_balance_msg. Each row shows a fixed title, the deal
 * type, the amount taken from the title field, the full timestamp and an HH:mm time. The row's day
 * header is visible only when its day differs from the previous row's. A click reports the row
 * position to the listener set through setIOnItemClick.
 */
package com.selrolor.message;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrolor.R;
import com.selrolor.utils.DateUtil;

/**
 * 余额变动的通知
 */

public class MsgBalanceAdapter extends BaseQuickAdapter<MsgOrderDetailBean, BaseViewHolder> {

    public MsgBalanceAdapter() {
        super(R.layout.item_balance_msg);
    }

    @Override
    protected void convert(BaseViewHolder helper, final MsgOrderDetailBean item) {
        // The layout position is read at bind time and captured by the click handler, so it
        // reflects the position when the row was last bound.
        bindLive(helper.getLayoutPosition(), helper, item);
    }



    private void bindLive(final int position, BaseViewHolder helper, final MsgOrderDetailBean item) {
        helper.setText(R.id.title_tv, mContext.getString(R.string.balance_change_notify));
        helper.setText(R.id.balance_type_tv, mContext.getString(R.string.deal_type) + item.getTitleType());
        helper.setText(R.id.deal_money_tv, item.getTitle());
        helper.setText(R.id.deal_time_tv, mContext.getString(R.string.deal_time) + DateUtil.formateLocalData(item.getDate(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm:ss"));
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setIOnItemClick must have been called before any row is clicked.
                mListener.IOnItemClick(position);
            }
        });
        helper.setText(R.id.little_time_tv, DateUtil.formateLocalData(item.getDate(), "yyyy-MM-dd HH:mm:ss", "HH:mm"));

        // Day part of the item date; it is compared with the previous item's day to decide whether
        // this row starts a new day.
        String creatTime = DateUtil.formateLocalData(item.getDate(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd");
        boolean isShow;
        if (helper.getLayoutPosition() == 0) {
            helper.setText(R.id.date_tv, creatTime);
            isShow = true;
        } else {
            String lastTime = DateUtil.formateLocalData(getData().get(helper.getLayoutPosition() - 1).getDate(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd");
            // Two consecutive rows from the same day hide the second header, and a change of day
            // shows it.
            if (!creatTime.equals(lastTime)) {
                isShow = true;
            } else {
                isShow = false;
            }
            // The text is set even when the header will be hidden, so a recycled row never shows a
            // stale day once it is made visible again.
            helper.setText(R.id.date_tv, creatTime);
        }
        helper.setVisible(R.id.date_tv, isShow);
    }



    private IOnItemClickListener mListener;

    public void setIOnItemClick(IOnItemClickListener mListener) {
        this.mListener = mListener;
    }

    public interface IOnItemClickListener {
        void IOnItemClick(int position);
    }

}
