/*
 * Binds order rows and forwards taps on them. Each row describes the order through its first
 * product only: image, title, unit price, sku name and amount. The item count comes from the
 * number of products. Contact, pay, cancel and whole-row taps each go to one IOnItemClickListener
 * method. The pay and cancel buttons are shown only for the states handled at the end of convert.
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
import com.selrolor.resp.bean.OrderListBean;
import com.selrolor.resp.bean.ui.LiveProductBean;
import com.selrolor.type.CourseType;
import com.selrolor.utils.ConvertType;
import com.selrolor.utils.DoubleUtils;

public class OrderListAdapter extends BaseQuickAdapter<OrderListBean, BaseViewHolder> {

    /**
     * Must be set through setIOnItemClickListener before any tap reaches a handler.
     */
    public IOnItemClickListener mListener;


    public OrderListAdapter( ) {
        super(R.layout.item_order_list);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final OrderListBean item) {
        // Requires at least one product; list elements are cast to ProductsBean to reach the
        // product and its resource.
        LiveProductBean productBean = ((ProductsBean) item.getProducts().get(0)).getProduct();
        CourseBean resBean = productBean.getResource();

        // Shows the product placeholder while the image loads.
        Glide.with(mContext).load(resBean.getImg()).apply(new RequestOptions().placeholder(R.mipmap.defualt_product_bk)).into(((ImageView) helper.getView(R.id.order_iv)));


        helper.setText(R.id.title_tv, resBean.getTitle());
        helper.setText(R.id.order_num_tv, mContext.getResources().getString(R.string.order_name) + item.getId());
        helper.setText(R.id.price_tv, ConvertType.getCurrencySimple() + DoubleUtils.formatNum(resBean.getPrice()));
        // The count shown is the number of products in the order.
        helper.setText(R.id.num_tv, "x" + item.getProducts().size());
        helper.setText(R.id.intro_tv, ((ProductsBean) item.getProducts().get(0)).getSkuName());
        helper.setText(R.id.total_num_tv, mContext.getString(R.string.total_account) + item.getProducts().size() + mContext.getString(R.string.product_account));
        // The first product's amount is in hundredths, so 4990 shows as 49.9 after DoubleUtils
        // formatting; other products are not added in.
        helper.setText(R.id.total_price_tv, ConvertType.getCurrencySimple() + DoubleUtils.formatNum(Double.parseDouble("" + ((ProductsBean) item.getProducts().get(0)).getAmount()) / 100));
        // Status text comes from CourseType for the order state.
        helper.setText(R.id.status_tv, CourseType.getOrderTypeName(item.getState(), mContext));

        helper.getView(R.id.contact_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.OnCSCustomer();
            }
        });

        helper.getView(R.id.pay_money_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pay and cancel pass the current layout position and the order id converted to
                // text.
                mListener.OnPayOrder(helper.getLayoutPosition(), item.getId() + "");
            }
        });
        helper.getView(R.id.cancle_order_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.OnRemoveOrder(helper.getLayoutPosition(), item.getId() + "");
            }
        });

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A row tap sends only the order id.
                mListener.OnItemClick(item.getId() + "");
            }
        });


        // States 1 and 2 show pay and cancel. Other states hide both buttons.
        switch (item.getState()) {
            case 1:
            case 2:
                showView(R.id.pay_money_tv, R.id.cancle_order_tv, helper, true);
                break;
            default:
                showView(R.id.pay_money_tv, R.id.cancle_order_tv, helper, false);
                break;
        }

    }

    /**
     * Applies the same visibility to both views.
     */
    public void showView(int id1, int id2, BaseViewHolder helper, boolean isShow) {
        helper.setVisible(id1, isShow);
        helper.setVisible(id2, isShow);
    }

    public void setIOnItemClickListener(IOnItemClickListener listener) {
        mListener = listener;
    }

    public interface IOnItemClickListener {
        void OnPayOrder(int position, String orderId);

        void OnRemoveOrder(int position, String orderId);

        void OnCSCustomer();

        void OnItemClick(String orderId);
    }
}
