/*
 * Lists membership tiers with name and formatted purchase price, highlighting the row whose id
 * matches the id set through setGradId.
 */
package com.selrolor.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrolor.R;
import com.selrolor.resp.bean.MemUpdateBean;
import com.selrolor.utils.ConvertType;
import com.selrolor.utils.DoubleUtils;

public class MemUpdateAdapter extends BaseQuickAdapter<MemUpdateBean, BaseViewHolder> {
    /**
     * Id of the highlighted tier; while it is null no row is highlighted.
     */
    private String gradId;

    public MemUpdateAdapter() {
        super(R.layout.item_mem_update);
    }

    @Override
    public MemUpdateBean getItem(int position) {
        return super.getItem(position);
    }

    @Override
    protected void convert(BaseViewHolder helper, MemUpdateBean item) {
        helper.setText(R.id.name_tv, item.getName());
        helper.setText(R.id.price_tv, ConvertType.getCurrencySimple() + " " + DoubleUtils.formatNum(Double.valueOf(item.getMemBuyPrice())));

        // A matching id switches the name color, price color and icon to the selected look, and
        // every other row gets the default look; after setGradId, rows show the change only once
        // rebound.
        helper.setTextColor(R.id.name_tv, gradId != null && item.getId().equals(gradId) ? mContext.getResources().getColor(R.color.blue_little) : mContext.getResources().getColor(R.color.common_text_title));
        helper.setTextColor(R.id.price_tv, gradId != null && item.getId().equals(gradId) ? mContext.getResources().getColor(R.color.blue_little) : mContext.getResources().getColor(R.color.common_text_title));
        helper.setBackgroundRes(R.id.icon_iv, gradId != null && item.getId().equals(gradId) ? R.mipmap.select_mem_icon : R.mipmap.unselect_mem_icon);

    }

    public void setGradId(String gradId) {
        this.gradId = gradId;
    }

}
