/*
 * Lists products, each holding a CourseBean resource. A row shows the title in black, the price
 * after a currency symbol in orange, and a cover image that falls back to a default when the image
 * string is empty. Only buy_btn reports taps, as the row's layout position, to the listener from
 * setIOnClick. The row itself gets no click handler here.
 */
package com.selrolor.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrolor.R;
import com.selrolor.resp.bean.CourseBean;
import com.selrolor.resp.bean.ui.LiveProductBean;
import com.selrolor.utils.ConvertType;
import com.selrolor.utils.DoubleUtils;

/**
 * 上架商品列表
 */
public class LiveProductAdapter extends BaseQuickAdapter<LiveProductBean, BaseViewHolder> {



  private IOnItemClick  mListener ;

  public LiveProductAdapter() {
    super(R.layout.item_live_product);
  }

  @Override
  public LiveProductBean getItem(int position) {
    // Reads the backing list directly, so the position must be between 0 and size minus 1 or the
    // list's get throws.
    return getData().get(position);
  }

  @Override
  protected void convert(final BaseViewHolder helper, LiveProductBean itemData) {
    CourseBean item = itemData.getResource();
    helper.setText(R.id.add_single_title_tv, item.getTitle());
    // Colors are set on every bind, so a recycled holder never keeps colors set elsewhere.
    helper.setTextColor(R.id.add_single_title_tv,mContext.getResources().getColor(R.color.black));
    // The text is the currency symbol, a space, then the price formatted by DoubleUtils.
    helper.setText(R.id.add_single_date_tv, ConvertType.getCurrencySimple()+" "+ DoubleUtils.formatNum(item.getPrice()));
    helper.setTextColor(R.id.add_single_date_tv,mContext.getResources().getColor(R.color.orange));
    String img = item.getImg();
    Glide.with(mContext)
        .load(TextUtils.isEmpty(img) ? R.mipmap.defualt_bundle : img)
        .into((ImageView) helper.getView(R.id.add_single_cover_iv));

    helper.getView(R.id.buy_btn).setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // Position is read at tap time from the holder.
        mListener.onClick(helper.getLayoutPosition());
      }
    });

  }

  public void setIOnClick(IOnItemClick mListener){
    this.mListener =mListener;
  }

  public interface IOnItemClick{
    void onClick(int mPosition);
  }
}
