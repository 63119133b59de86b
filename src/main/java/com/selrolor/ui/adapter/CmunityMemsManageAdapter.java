/*
 * Lists community member management options as text rows and reports the tapped option's type to a
 * listener.
 */
package com.selrolor.ui.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrolor.R;
import com.selrolor.resp.bean.ui.CmunityMemsManageBean;

public class CmunityMemsManageAdapter extends BaseQuickAdapter<CmunityMemsManageBean, BaseViewHolder> {

    private IOnItemClickListener mListener;

    public CmunityMemsManageAdapter() {
        super(R.layout.item_cmunity_member_manage);
    }

    @Override
    protected void convert(BaseViewHolder helper, final CmunityMemsManageBean item) {
        helper.setText(R.id.content_tv, item.getContentName());
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback receives the item's type, not its row position. The listener must
                // be set before any tap, because it is called without a null check.
                mListener.onItemClickListener(item.getType());
            }
        });
    }

    public interface IOnItemClickListener {
        public void onItemClickListener(int type);
    }

    public void setListener(IOnItemClickListener listener) {
        this.mListener = listener;
    }
}
