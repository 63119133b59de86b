/*
 * Shows membership tiers as expandable cards, each holding a nested MemCenUpItemAdapter with that
 * tier's prices. Expansion follows the bean's isSelect flag: a selected card shows the price list
 * and long intro and hides the short one. Each bind passes the opened priority from
 * setDefualtIndex, the tier's priority and its current-membership flag to the nested adapter. The
 * card relays the nested adapter's buy taps as a card position and price position through
 * onOpenMemListener.
 */
package com.selrolor.ui.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrolor.R;
import com.selrolor.resp.bean.MemUpdateBean;

public class MemCenUpdateAdapter extends BaseQuickAdapter<MemUpdateBean, BaseViewHolder> {
    private IOnItemClick mListener;
    /**
     * Opened priority handed to every nested adapter; it stays -1 until setDefualtIndex is called,
     * so tiers with priority 0 or more aren't disabled.
     */
    private int mpriority = -1;

    public MemCenUpdateAdapter() {
        super(R.layout.item_mem_cen_update);
    }

    @Override
    protected void convert(BaseViewHolder holder, MemUpdateBean itemData) {

        // State 1 marks the tier invalid: the title gets the member_invalid suffix and the card
        // takes no taps.
        if (itemData.getState() == 1) {
            holder.setText(R.id.title_tv, itemData.getName() + mContext.getString(R.string.member_invalid));
        } else {
            holder.setText(R.id.title_tv, itemData.getName());
        }

        holder.setText(R.id.head_intro_tv, itemData.getDetail());
        holder.setVisible(R.id.head_intro_tv, !itemData.isSelect());
        holder.setBackgroundRes(R.id.select_iv, itemData.isSelect() ? R.mipmap.arrow_up_icon : R.mipmap.arrow_right_icon);

        if (itemData.getState() != 1) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.onClickListener(holder.getLayoutPosition());
                }
            });
        } else {
            // Clearing the listener stops a recycled row from keeping another card's handler.
            holder.itemView.setOnClickListener(null);
        }

        holder.setBackgroundRes(R.id.parent_rl, itemData.isSelect() ? R.drawable.shape_white_ov_gold_line : R.drawable.shape_white_ov_white_line);
        holder.setVisible(R.id.items_rv, itemData.isSelect());
        holder.setVisible(R.id.intro_tv, itemData.isSelect());
        holder.setText(R.id.intro_tv, itemData.getDetail());

        RecyclerView recyclerView = holder.getView(R.id.items_rv);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 1));
        // A new nested adapter per bind keeps a recycled card from carrying over another tier's
        // settings.
        MemCenUpItemAdapter termItemAdapter = new MemCenUpItemAdapter();
        termItemAdapter.setOnpenPriority(mpriority);
        termItemAdapter.setOpen(itemData.isCurrentMem());
        termItemAdapter.setPriority(itemData.getPriority());
        recyclerView.setAdapter(termItemAdapter);
        termItemAdapter.setNewData(itemData.getPrices());
        // Only cards whose state isn't 1 get a nested listener; it pairs the card's layout
        // position with the tapped price position.
        if (itemData.getState() != 1) {
            termItemAdapter.setIOnItemClick(new MemCenUpItemAdapter.IOnItemClick() {
                @Override
                public void onClickListener(int posi) {
                    mListener.onOpenMemListener(holder.getLayoutPosition(), posi);
                }
            });
        }


    }

    public void setIOnItemClick(IOnItemClick mListener) {
        this.mListener = mListener;
    }

    public interface IOnItemClick {
        void onClickListener(int posi);

        void onOpenMemListener(int position, int posi);
    }

    /**
     * Affects cards bound afterwards; rows already shown keep the old value until they rebind.
     */
    public void setDefualtIndex(int mpriority) {
        this.mpriority = mpriority;
    }
}
