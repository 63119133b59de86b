/*
 * Renders gift-contribution ranking rows, each with a nickname, avatar, rank and amount. The rank
 * comes from layout position, so the list order is taken as the ranking. The top three positions
 * swap the "No." text for a medal icon and a highlight color. All other positions show the text
 * rank in the normal title color. The stored amount is divided by 100 before display.
 */
package com.selrolor.ui.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrolor.R;
import com.selrolor.resp.GiftRankBean;
import com.selrolor.utils.CommonUtils;
import com.selrolor.utils.ConvertType;

public class LiveRewardContributionAdapter
    extends BaseQuickAdapter<GiftRankBean, BaseViewHolder> {

  public LiveRewardContributionAdapter() {
    super(R.layout.adapter_live_contribution_item);
  }

  @Override public GiftRankBean getItem(int position) {
    return super.getItem(position);
  }

  @Override protected void convert(final BaseViewHolder helper, GiftRankBean item) {
    helper.setText(R.id.tv_name, item.getUser().getNick());
    // Zero-based position plus one, so position 4 shows "No.5".
    helper.setText(R.id.tv_rank, "No." + (helper.getLayoutPosition() + 1));
    // The amount is turned into a string, parsed as a double and divided by 100. An amount of 1250
    // shows 12.5 and 1200 shows 12.0, after the unit text and currency symbol.
    helper.setText(R.id.tv_contribution, mContext.getString(R.string.contribution_unit)
        + ConvertType.getCurrencySimple()
        + Double.parseDouble(item.getAmount() + "") / 100);
    String avatar = item.getUser().getAvatar();
    Glide.with(mContext)
        .load(TextUtils.isEmpty(avatar) ? R.mipmap.default_avatar : avatar)
        .into((ImageView) helper.getView(R.id.iv_avatar));
    // Positions 0, 1 and 2 are the top three; both branches set color and visibility, so recycled
    // holders switch cleanly.
    if (helper.getLayoutPosition() < 3) {
      helper.setTextColor(R.id.tv_contribution, CommonUtils.getColorById(R.color.blue_little));
      helper.setVisible(R.id.tv_rank, false);
      helper.setVisible(R.id.iv_rank, true);
    } else {
      helper.setTextColor(R.id.tv_contribution,
          CommonUtils.getColorById(R.color.common_text_title));
      helper.setVisible(R.id.tv_rank, true);
      helper.setVisible(R.id.iv_rank, false);
    }
    // Positions of 3 or more match no case and leave the old image, but iv_rank is hidden for them
    // above.
    switch (helper.getLayoutPosition()) {
      case 0:
        helper.setImageResource(R.id.iv_rank, R.mipmap.icon_jin);
        break;
      case 1:
        helper.setImageResource(R.id.iv_rank, R.mipmap.icon_yin);
        break;
      case 2:
        helper.setImageResource(R.id.iv_rank, R.mipmap.icon_tong);
        break;
    }
  }
}
