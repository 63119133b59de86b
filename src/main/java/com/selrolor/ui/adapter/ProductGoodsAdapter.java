/*
 * Binds order line items: the nested product resource supplies the image, title and id, and the
 * item itself supplies the amount, quantity and sku name. Amounts are divided by 100 and shown
 * after the currency symbol. When the product has specs, the first key and its first value appear
 * in a tappable row that sends the full spec list to OnShowInfo. A tap on the whole row sends the
 * product type and resource id to OnItemClick, so setIOnItemClickListener must be called before
 * any tap.
 */
package com.selrolor.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrolor.R;
import com.selrolor.bean.net.ProductsBean;
import com.selrolor.resp.bean.CourseBean;
import com.selrolor.resp.bean.SpecsBean;
import com.selrolor.resp.bean.ui.LiveProductBean;
import com.selrolor.utils.ConvertType;
import com.selrolor.utils.DoubleUtils;

import java.util.List;

public class ProductGoodsAdapter extends BaseQuickAdapter<ProductsBean, BaseViewHolder> {

    public ProductGoodsAdapter() {
        super(R.layout.item_order_detail);
    }

    public interface IOnItemClickListener {
        void OnItemClick(int type,String resourceId);
        void OnShowInfo(List<SpecsBean> specs);
    }

    public IOnItemClickListener mListener;

    public void setIOnItemClickListener(IOnItemClickListener mListener) {
        this.mListener = mListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductsBean item) {
        LiveProductBean productBean = item.getProduct();
        CourseBean resBean = productBean.getResource();
        // The placeholder drawable is shown until the resource image loads.
        Glide.with(mContext).load(resBean.getImg()).apply(new RequestOptions().placeholder(R.mipmap.defualt_product_bk)).into(((ImageView) helper.getView(R.id.order_iv)));
        helper.setText(R.id.title_tv,resBean.getTitle());
        // Concatenating with an empty string and parsing turns the amount, whatever its numeric
        // type, into a double; 1999 becomes 19.99 before DoubleUtils.formatNum formats it.
        helper.setText(R.id.price_tv, ConvertType.getCurrencySimple()+DoubleUtils.formatNum(Double.parseDouble(""+item.getAmount())/100));
        helper.setText(R.id.num_tv,"x"+item.getQuantity());
        helper.setText(R.id.intro_tv,item.getSkuName());
        // Shows the same computed value as the price line.
        helper.setText(R.id.total_price_tv,ConvertType.getCurrencySimple()+DoubleUtils.formatNum(Double.parseDouble(""+item.getAmount())/100));
        // Both a null and an empty spec list hide the row. Otherwise only the first spec and its
        // first value are shown: key Size with values [M, L] reads "Size : M".
        if(productBean.getSpecs()!=null&&productBean.getSpecs().size()!=0) {
            helper.setVisible(R.id.user_info_ll,true);
            SpecsBean specsBean = productBean.getSpecs().get(0);
            helper.setText(R.id.user_info_tv,specsBean.getKey()+" : "+specsBean.getValues().get(0));
        }else{
            helper.setVisible(R.id.user_info_ll,false);
        }
            // The listener is attached whether or not the row is visible, and it passes the whole
            // spec list, not just the entry on screen.
            helper.getView(R.id.user_info_ll).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.OnShowInfo(productBean.getSpecs());
                }
            });
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.OnItemClick(productBean.getType(),resBean.getId());
            }
        });
    }
}
