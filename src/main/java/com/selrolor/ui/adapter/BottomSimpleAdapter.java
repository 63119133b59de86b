/*
 * Shows a list of selectable text options, highlights the selected one, and reports taps to a
 * listener by row position.
 */
package com.selrolor.ui.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrolor.R;
import com.selrolor.resp.bean.SimpleDataBean;

public class BottomSimpleAdapter extends BaseQuickAdapter<SimpleDataBean, BaseViewHolder> {

    public OItemClickListener mListener;

    public BottomSimpleAdapter() {
        super(R.layout.item_simple_bottom);
    }

    @Override
    protected void convert(BaseViewHolder helper, SimpleDataBean item) {
        helper.setText(R.id.content_tv, item.getTitle());
        // Selected items get the blue_little color, and all others use common_text_title.
        helper.setTextColor(R.id.content_tv, item.isSelect() ? mContext.getResources().getColor(R.color.blue_little) : mContext.getResources().getColor(R.color.common_text_title));
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A listener must be set through setIOnItemClickListener before any tap, because
                // it is called without a null check.
                mListener.IOnSelect(helper.getLayoutPosition());
            }
        });
    }

    public interface OItemClickListener {
        public void IOnSelect(int pos);
    }

    public void setIOnItemClickListener(OItemClickListener listener) {
        this.mListener = listener;
    }
}
