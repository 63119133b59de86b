/*
 * Binds agent grade rows, each with a name, a price, the first revenue share as a percent and an
 * action button. The button's state depends on the row's position compared with the index given to
 * setDefualtIndex. At or below that index the button is grey, labelled open and disabled. Above it
 * the button reads update, is enabled and gets back its first background. Button clicks pass the
 * row's layout position to the listener from setIOnItemClick.
 */
package com.selrolor.ui.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrolor.R;
import com.selrolor.resp.bean.AgentGradesBean;
import com.selrolor.utils.ConvertType;
import com.selrolor.utils.DoubleUtils;

public class AgentUpdateAdapter extends BaseQuickAdapter<AgentGradesBean, BaseViewHolder>{
    private  IOnItemClick mListener;
    /**
     * Index of the last row whose button is disabled; the default of -1 leaves every row position
     * above it, so all buttons start enabled.
     */
    private int mpriority = -1;
    private String mpriorityname;
    private boolean isUpgradable = false;
    public AgentUpdateAdapter(){
        super(R.layout.item_mem_cen_agent);
    }
    @Override
    protected void convert(final BaseViewHolder holder, AgentGradesBean itemData) {
        holder.setText(R.id.title_tv, itemData.getName());
        holder.setText(R.id.get_money_tv, ConvertType.getCurrencySimple()+DoubleUtils.formatNum(itemData.getPrice()));
        // Only the first entry of revenues is shown, with a percent sign appended, and it is
        // placed into the agent_part_of_money format.
        holder.setText(R.id.des_tv,  String.format(mContext.getString(R.string.agent_part_of_money),String.valueOf(itemData.getRevenues().get(0))+"%"));
        holder.getView(R.id.open_member_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.onClickListener(holder.getLayoutPosition());
            }
        });
        View openBtn = holder.getView(R.id.open_member_btn);
        // The button's background from the first time this view is bound is saved once in a tag. A
        // recycled view that a lower row turned grey can then get its own background back in the
        // else branch below.
        if (openBtn.getTag(R.id.open_member_btn) == null) {
            openBtn.setTag(R.id.open_member_btn, new Drawable[]{openBtn.getBackground()});
        }
        // Example with mpriority 2: rows 0, 1 and 2 get the disabled grey open button, and row 3
        // onward gets the enabled update button.
        if (holder.getLayoutPosition() < mpriority) {
            holder.setText(R.id.open_member_btn, R.string.open);
            holder.setTextColor(R.id.open_member_btn, mContext.getResources().getColor(R.color.white));
            holder.setBackgroundRes(R.id.open_member_btn, R.drawable.shape_gray_ov_btn);
            holder.getView(R.id.open_member_btn).setEnabled(false);
        } else if (holder.getLayoutPosition() == mpriority) {
            holder.setText(R.id.open_member_btn, R.string.open);
            holder.setTextColor(R.id.open_member_btn, mContext.getResources().getColor(R.color.white));
            holder.setBackgroundRes(R.id.open_member_btn, R.drawable.shape_gray_ov_btn);
            holder.getView(R.id.open_member_btn).setEnabled(false);
        } else {
                holder.setText(R.id.open_member_btn, R.string.update);
                holder.setTextColor(R.id.open_member_btn, mContext.getResources().getColor(R.color.un_open));
                openBtn.setBackgroundDrawable(((Drawable[]) openBtn.getTag(R.id.open_member_btn))[0]);
                holder.getView(R.id.open_member_btn).setEnabled(true);
        }
    }
    public void setIOnItemClick(IOnItemClick listener){
        this.mListener = listener;
    }
    public interface IOnItemClick{
        void onClickListener(int position);
    }
    public void setIsUpgradale(boolean isUpgradale){
        isUpgradable = isUpgradale;
    }
    public void setDefualtIndex(int defualtIndex){
         mpriority = defualtIndex;
    }

}
