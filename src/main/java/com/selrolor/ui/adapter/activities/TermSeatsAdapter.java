/*
 * Lists seat options in a RecyclerView, each showing either a deposit or the full price. A tap on
 * an unselected option is reported to IOnMeQuesListener together with the amount to pay now.
 */
package com.selrolor.ui.adapter.activities;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrolor.R;
import com.selrolor.resp.bean.SeatsBean;
import com.selrolor.utils.DoubleUtils;

public class TermSeatsAdapter extends BaseQuickAdapter<SeatsBean, BaseViewHolder> {


    public TermSeatsAdapter() {
        super(R.layout.item_term_seats);
    }

    @Override
    protected void convert(BaseViewHolder holder, final SeatsBean itemData) {

        holder.setText(R.id.title_tv, itemData.getTitle());
        // A positive deposit switches the row to deposit mode: the deposit label and amount are
        // shown, and rest_money shows price minus deposit. For example, price 100 and deposit 30
        // show 30 to pay and 70 remaining, while deposit 0 shows the price and hides rest_money.
        holder.setText(R.id.deposit_tv,mContext.getResources().getString(itemData.getDeposit()>0?R.string.deposit_money:R.string.cost_money));
        // A null price counts as 0 both for the amount shown and for the remaining sum.
        final double price = itemData.getPrice() == null ? 0 : itemData.getPrice();
        holder.setText(R.id.should_pay_tv, "" + (itemData.getDeposit() > 0 ? itemData.getDeposit() : price));
        holder.setText(R.id.rest_account_tv, mContext.getResources().getString(R.string.rest_num) + itemData.getCapacity());
        holder.setVisible(R.id.rest_money,itemData.getDeposit()>0);
        holder.setText(R.id.rest_money,DoubleUtils.formatNum(price-itemData.getDeposit()));

        TextView seatSelectTv = holder.getView(R.id.seat_select_tv);
        seatSelectTv.setBackgroundResource(itemData.isSelected()? R.mipmap.icon_pay_select : R.mipmap.not_selected_icon);
        seatSelectTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The adapter never changes isSelected itself, so the selection icon only changes
                // if the listener updates the beans and refreshes the list.
                if (!itemData.isSelected()){
                    //没有被选中的才能被点击
                    mListener.OnChecked(holder.getLayoutPosition(),itemData.getDeposit()>0?itemData.getDeposit():price);
                }

            }
        });

    }

    private IOnMeQuesListener mListener;
    public void setIOnMeQuesListener(IOnMeQuesListener l){
        mListener = l;
    }
    public interface IOnMeQuesListener{
        void OnChecked(int position, Double pay);
    }
}
