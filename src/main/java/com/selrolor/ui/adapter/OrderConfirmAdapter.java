/*
 * Binds course lines on an order confirmation screen: cover image, title, the amount to pay and
 * the original price. Each price is prefixed with the currency symbol from ConvertType.
 */
package com.selrolor.ui.adapter;

import android.graphics.Paint;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrolor.R;
import com.selrolor.resp.bean.ui.CourseDetailBean;
import com.selrolor.utils.ConvertType;

public class OrderConfirmAdapter extends BaseQuickAdapter<CourseDetailBean, BaseViewHolder> {


    public OrderConfirmAdapter() {
        super(R.layout.item_order_comfirm);
    }

    @Override
    public CourseDetailBean getItem(int position) {
        return super.getItem(position);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final CourseDetailBean item) {
        String url = item.getImg();
        // An empty or null image address falls back to the default course artwork.
        Glide.with(mContext).load(TextUtils.isEmpty(url) ? R.mipmap.defualt_course_audio : url).into(((ImageView) helper.getView(R.id.goods_iv)));
        helper.setText(R.id.title_tv, item.getTitle());
        helper.setText(R.id.money_tv, ConvertType.getCurrencySimple() + item.getShouldPayPrice());
        helper.setText(R.id.orig_price_tv, ConvertType.getCurrencySimple() + item.getOriPrice());
        // The original price is hidden when it is zero.
        helper.setVisible(R.id.orig_price_tv, item.getOriPrice() != 0);
        Paint origPricePaint = ((TextView) helper.getView(R.id.orig_price_tv)).getPaint();
        // ORing in the strike-through flag keeps the paint's other flags, and it changes nothing
        // when a recycled row already has the flag.
        origPricePaint.setFlags(origPricePaint.getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

    }
}
