/*
 * Shows history rows of CollectionBean items, each with a cover image, title, price and a date
 * header. Each item's UTC ISO timestamp becomes a local yyyy-MM-dd day. The header shows on the
 * first row and wherever that day differs from the previous item in getData(), so rows of one day
 * fall under one header only when they sit next to each other. The boolean constructor can turn
 * date handling off, and both tap and long press go to one IOnItemClickListener by layout
 * position.
 */
package com.selrolor.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrolor.R;
import com.selrolor.resp.bean.CollectionBean;
import com.selrolor.utils.ConvertType;
import com.selrolor.utils.DateUtil;
import com.selrolor.utils.DoubleUtils;

public class HistoryAdapter extends BaseQuickAdapter<CollectionBean, BaseViewHolder> {

  public IOnItemClickListener mListener;

  /**
   * When true, convert never touches time_tv or time_ll.
   */
  private boolean isNotTime;

  public HistoryAdapter() {
    super(R.layout.item_visit);

  }

  public HistoryAdapter(boolean isNotTime) {
    super(R.layout.item_visit);
    this.isNotTime=isNotTime;
  }

  @Override
  protected void convert(final BaseViewHolder helper, CollectionBean item) {
    helper.setText(R.id.price_unit_tv,ConvertType.getCurrencySimple());
    String img = item.getContent().getImg();
    // The pattern matches timestamps ending in a literal Z, and the output keeps only the local
    // day, so two times on either side of local midnight give different headers.
    String creatTime = DateUtil.formateGrenLocalData(item.getCreatedAt(), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
        "yyyy-MM-dd");//localTime
    Glide.with(mContext)
        .load(TextUtils.isEmpty(img) ? R.mipmap.defualt_bundle : img)
        .into((ImageView) helper.getView(R.id.cover_iv));
    helper.setText(R.id.title_tv, item.getContent().getTitle());
    // One test, price greater than zero, chooses the text, the color and the unit's visibility. A
    // price of 0 therefore shows the free string in the free color with no currency symbol.
    helper.setText(R.id.price_tv, item.getContent().getPrice() > 0 ? DoubleUtils.formatNum(item.getContent().getPrice())
        : mContext.getString(R.string.free));

    helper.setTextColor(R.id.price_tv,item.getContent().getPrice() > 0 ? mContext.getResources().getColor(R.color.price):
        mContext.getResources().getColor(R.color.pricefree));
    helper.setVisible(R.id.price_unit_tv,item.getContent().getPrice() > 0 );
    helper.itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        mListener.OnItemClick(helper.getLayoutPosition());
      }
    });
    helper.itemView.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View view) {
        // Returning true consumes the long press, so Android does not also deliver the
        // ordinary click when the finger lifts.
        mListener.OnItemLongClick(helper.getLayoutPosition());
        return true;
      }
    });

    if(!isNotTime){

      boolean isShow ;
      // The first row has no previous item, so it always shows its day.
      if (helper.getLayoutPosition() == 0) {
        helper.setText(R.id.time_tv, creatTime);
        isShow = true;
      } else {
        // Reads the neighbour from getData() at layout position minus one and converts it the same
        // way. Example: if positions 3 and 4 give the same day, row 4 hides its header.
        String lastTime = DateUtil.formateGrenLocalData(
            getData().get(helper.getLayoutPosition() - 1).getCreatedAt(),
            "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "yyyy-MM-dd");
        if (!creatTime.equals(lastTime)) {
          isShow = true;

        } else {
          isShow = false;
        }
        // The text is set even when the header will be hidden, so a recycled holder never shows an
        // older row's date.
        helper.setText(R.id.time_tv, creatTime);
      }

      helper.setVisible(R.id.time_ll, isShow);
    }
  }

  public void setIOnItemClickListener(IOnItemClickListener mListener){
    this.mListener =mListener ;
  }

  public interface IOnItemClickListener {
     void OnItemClick(int position);

     void OnItemLongClick(int position);
  }
}
