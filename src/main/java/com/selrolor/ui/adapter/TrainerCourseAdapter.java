/*
 * Binds course beans into cards showing cover, title, creation time, price and buyer count. A
 * tapped card's type and id are passed to the listener set through setIOnItemClick.
 */
package com.selrolor.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrolor.R;
import com.selrolor.resp.bean.ui.LiveBean;
import com.selrolor.utils.ConvertType;
import com.selrolor.utils.DateUtil;
import com.selrolor.utils.DoubleUtils;
import com.selrolor.utils.GlideRoundTransform;

/**
 * Des:讲师课程列表适配器
 */
public class TrainerCourseAdapter extends BaseQuickAdapter<LiveBean, BaseViewHolder> {

    /**
     * 接口监听事件
     */
    private IOnClick mListener;

    public TrainerCourseAdapter() {
        super(R.layout.item_trainer_course);
    }

    @Override
    public LiveBean getItem(int position) {
        return super.getItem(position);
    }

    @Override
    protected void convert(BaseViewHolder helper, final LiveBean item) {
        // The title fills both theme_tv and title_tv.
        helper.setText(R.id.theme_tv, item.getTitle());
        // Creation time arrives in the "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'" form and is shown as
        // "yyyy-MM-dd HH:mm", converted by DateUtil.formateGrenLocalData.
        helper.setText(R.id.date_tv, DateUtil.formateGrenLocalData(item.getCreatedAt(), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "yyyy-MM-dd HH:mm"));
        // The cover is center-cropped and its corners rounded by GlideRoundTransform with 4. While
        // it loads, a placeholder chosen from the course type by ConvertType is shown.
        Glide.with(mContext).load(item.getImg()).apply(new RequestOptions().centerCrop().placeholder(ConvertType.getDefualtImg(item.getType())).transform(new GlideRoundTransform(mContext, 4))).into((ImageView)helper.getView(R.id.cover_iv));
        helper.setText(R.id.title_tv,item.getTitle());
        String payPrice;
        // Any price above zero is shown in yellow as the currency symbol followed by the formatted
        // amount. A zero or negative price shows the free text in the pricefree colour.
        if (item.getPrice() > 0) {
            payPrice = ConvertType.getCurrencySimple() + DoubleUtils.formatNum(item.getPrice());
        } else {
            payPrice = mContext.getString(R.string.free);
        }
        helper.setText(R.id.price_tv,payPrice);
        helper.setTextColor(R.id.price_tv, mContext.getResources().getColor(item.getPrice() > 0 ? R.color.yellow : R.color.pricefree));
        helper.setText(R.id.visit_num_tv, item.getBuyNum() + mContext.getResources().getString(R.string.peoplelearn));
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener must be set before taps, since it is called without a null check.
                mListener.onItemClick(item.getType(), item.getId());
            }
        });
    }


    /**
     * 赋值
     */
    public void setIOnItemClick(IOnClick listener){
        mListener = listener;
    }

    /**
     * 跳转接口
     */
    public interface IOnClick{
        void onItemClick(int type,int id);
    }
}
