/*
 * Shows a list of choices, each with a selection icon, and reports taps on unselected choices by
 * position through IOnMeQuesListener. The adapter never changes isSelect itself, so the icon
 * changes only when the data is updated and the row is bound again.
 */
package com.selrolor.ui.adapter.activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrolor.R;
import com.selrolor.resp.bean.ValuesBean;
import com.selrolor.utils.ConvertDipPx;

public class ItemMulSelectAdapter extends BaseQuickAdapter<ValuesBean, BaseViewHolder> {
    private IOnMeQuesListener mListener;

    public ItemMulSelectAdapter() {
        super(R.layout.item_multi_select);
    }

    @Override
    protected void convert(BaseViewHolder holder, ValuesBean itemData) {
        holder.setText(R.id.title_tv, itemData.getValue());
        TextView seatSelectTv = holder.getView(R.id.seat_select_tv);
        seatSelectTv.setBackgroundResource(itemData.isSelect() ? R.mipmap.icon_pay_select : R.mipmap.not_selected_icon);
        seatSelectTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping an already selected choice does nothing, so the listener is called only
                // when the selection should move.
                if (!itemData.isSelect()) {
                    mListener.OnChecked(holder.getLayoutPosition());
                }
            }
        });
        // The divider is stretched to the window width at a fixed height of 2.
        holder.getView(R.id.divider_iv).setLayoutParams(new LinearLayout.LayoutParams(ConvertDipPx.getWindowWidth(mContext), 2));
    }


    public interface IOnMeQuesListener {
        void OnChecked(int position);
    }

    public void setIOnMeQuesListener(IOnMeQuesListener mListener) {
        this.mListener = mListener;
    }
}
