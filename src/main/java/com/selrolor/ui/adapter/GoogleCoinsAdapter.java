/*
 * Binds coin amounts into item_google_coin rows, showing each formatted amount and a background
 * picked from the item's selected flag. Taps on a row report its layout position to the single
 * listener set through setListener, which has to be set before the first tap; convert only reads
 * the selected flag and never changes it.
 */
package com.selrolor.ui.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrolor.R;
import com.selrolor.resp.bean.GoogleCoinBean;
import com.selrolor.utils.DoubleUtils;

public class GoogleCoinsAdapter extends BaseQuickAdapter<GoogleCoinBean, BaseViewHolder> {

  private IOnItemClick mListener;

  public GoogleCoinsAdapter() {
    super(R.layout.item_google_coin);
  }

  @Override
  protected void convert(BaseViewHolder holder, GoogleCoinBean itemData) {
    holder.setText(R.id.coin_tv, DoubleUtils.formatNum(itemData.getAmount()));
    holder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // The position is read when the tap happens, not when the row is bound, so it still
        // matches the row's place after earlier rows are inserted or removed.
        mListener.OnClick(holder.getLayoutPosition());
      }
    });
    // Both branches set a background, so a recycled holder never keeps the previous row's selected
    // look.
    holder.setBackgroundRes(R.id.time_ll, itemData.isSelected() ? R.mipmap.google_coin_selected_bk
        : R.mipmap.google_coin_un_select_bk);
  }

  public IOnItemClick getmListener() {
    return mListener;
  }

  public void setListener(IOnItemClick mListener) {
    this.mListener = mListener;
  }

  public interface IOnItemClick {
    void OnClick(int mPosition);
  }
}
