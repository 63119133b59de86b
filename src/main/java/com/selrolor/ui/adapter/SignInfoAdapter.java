/*
 * Shows each spec as a title row holding its key, beside its first value.
 */
package com.selrolor.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrolor.R;
import com.selrolor.resp.bean.SpecsBean;

public class SignInfoAdapter extends BaseQuickAdapter<SpecsBean, BaseViewHolder> {

    public SignInfoAdapter() {
        super(R.layout.item_order_sign_info);
    }

    @Override
    protected void convert(BaseViewHolder helper, SpecsBean item) {
        helper.setText(R.id.title_tv,item.getKey());
        // Only the first value is shown, so the values list must have at least one entry.
        helper.setText(R.id.content_tv,item.getValues().get(0));
    }
}
