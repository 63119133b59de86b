/*
 * Binds card items into item_invisit_card rows. Each row's img_iv background comes from the item's
 * icon resource, and select_iv shows only when the item's select flag is true. Taps report the
 * layout position to the listener from setIOnItemClickListener. This adapter only reads the select
 * state.
 */
package com.selrolor.ui.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrolor.R;
import com.selrolor.bean.ui.InvisitCardBean;

public class InvisiteCardAdapter extends BaseQuickAdapter<InvisitCardBean,BaseViewHolder> {

     private  IOnItemClick mListenter;

    public InvisiteCardAdapter(){
        super(R.layout.item_invisit_card);
    }


    /**
     * Only delegates to the base class and adds no behavior.
     */
    @Override public InvisitCardBean getItem(int position) {
        return super.getItem(position);
    }

    @Override
    protected void convert(final BaseViewHolder helper, InvisitCardBean item) {
        helper.setBackgroundRes(R.id.img_iv,item.getIconImgRes());
        helper.itemView.setOnClickListener(new View.OnClickListener() {
             @Override public void onClick(View view) {
                 mListenter.IOnItemClick(helper.getLayoutPosition());
             }
         });
        // Visibility is set on every bind, so recycled rows show the right mark.
        helper.setVisible(R.id.select_iv,item.isSelect());
    }


    public void setIOnItemClickListener(IOnItemClick mListenter){
        this.mListenter =mListenter;
    }

    public interface IOnItemClick{
       void IOnItemClick(int position);
    }
}
