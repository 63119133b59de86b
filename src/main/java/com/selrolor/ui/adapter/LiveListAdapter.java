/*
 * Renders live-session cards with a title, a cover and a status area chosen from the item's
 * numeric live state. States 2 and 4 show the on-air label and hide the status block. State 1
 * shows the start time with a notice badge, and state 6 shows a playback badge with the visit
 * count. Any other state matches no case, so those views keep what the layout or an earlier bind
 * left. Taps are forwarded only when a listener is set.
 */
package com.selrolor.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrolor.R;
import com.selrolor.resp.bean.ui.LiveBean;
import com.selrolor.utils.DateUtil;

public class LiveListAdapter extends BaseQuickAdapter<LiveBean, BaseViewHolder> {
  private OnItemClickListener mListener;

  public LiveListAdapter() {
    super(R.layout.adaper_live_item);
  }

  @Override public LiveBean getItem(int position) {
    return super.getItem(position);
  }

  @Override protected void convert(final BaseViewHolder helper, LiveBean item) {
    helper.setText(R.id.live_title_tv, item.getTitle());
    String img = item.getImg();
    // An empty or null image string falls back to the default live cover resource.
    Glide.with(mContext)
        .load(TextUtils.isEmpty(img) ? R.mipmap.defualt_live_conver : img)
        .into((ImageView) helper.getView(R.id.iv_interact_bg));

    /**
     * 处理状态
     */
    int state = item.getLiveState();

    View mRl_interact_state = helper.getView(R.id.rl_interact_state);
    TextView mTvInteractOnlive = helper.getView(R.id.tv_interact_onlive);
    TextView mTvInteractTime = helper.getView(R.id.tv_interact_time);
    TextView mTvShpeState = helper.getView(R.id.tv_shpe_state);
    switch (state) {
      // Both states show the same on-air label, and the time/badge block is hidden.
      case 2://直播中
      case 4://暂停
        mTvInteractOnlive.setVisibility(View.VISIBLE);
        mRl_interact_state.setVisibility(View.GONE);
        break;
      case 1://未开始
        mRl_interact_state.setVisibility(View.VISIBLE);
        mTvInteractOnlive.setVisibility(View.GONE);
        // The start time string is formatted by DateUtil; the badge text and background are set
        // here too, because a recycled holder may carry the playback style.
        mTvInteractTime.setText(DateUtil.getFormatDate2FromString(item.getStartAt()));
        mTvShpeState.setText(R.string.notice);
        mTvShpeState.setBackgroundResource(R.drawable.shape_prevue);
        break;
      case  6://回看

        mRl_interact_state.setVisibility(View.VISIBLE);
        mTvInteractOnlive.setVisibility(View.GONE);
        mTvShpeState.setText(R.string.playback);
        mTvShpeState.setBackgroundResource(R.drawable.shape_prevue_max_gray);
        // The count comes first and the localized suffix follows, so a visit count of 120 shows as
        // 120 followed by that suffix.
        mTvInteractTime.setText(item.getVisitNum()+mContext.getString(R.string.watchnum));
        break;
    }

    helper.itemView.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // With no listener set, a tap does nothing.
        if (mListener != null) {
          mListener.OnItemClickListener(helper.getLayoutPosition());
        }
      }
    });
  }

  public void setIOnItemClickListener(OnItemClickListener mListener) {
    this.mListener = mListener;
  }

  public interface OnItemClickListener {
    void OnItemClickListener(int mPosition);
  }
}
