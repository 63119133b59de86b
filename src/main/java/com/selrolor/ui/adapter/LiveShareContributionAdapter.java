/*
 * Renders share-ranking rows in the same layout as the gift ranking. The contribution field shows
 * a visit count between two localized strings. The rank comes from layout position plus one. The
 * top three positions show gold, silver and bronze icons with highlight color, and all others show
 * "No." text. Avatars fall back to a default resource when the avatar string is empty.
 */
package com.selrolor.ui.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrolor.R;
import com.selrolor.resp.LiveShareRankResp;
import com.selrolor.utils.CommonUtils;

public class LiveShareContributionAdapter extends BaseQuickAdapter<LiveShareRankResp.ResultBean.ListBean,BaseViewHolder> {

    public LiveShareContributionAdapter() {
        super(R.layout.adapter_live_contribution_item);
    }

    @Override public LiveShareRankResp.ResultBean.ListBean getItem(int position) {
        return super.getItem(position);
    }

    @Override protected void convert(final BaseViewHolder helper, LiveShareRankResp.ResultBean.ListBean item) {
        helper.setText(R.id.tv_name, item.getUser().getNick());
        // Position 0 is rank 1, so position 9 shows "No.10".
        helper.setText(R.id.tv_rank, "No." + (helper.getLayoutPosition() + 1));
        // The number sits between the two strings, so a count of 7 shows the visite string, then
        // 7, then the person string.
        helper.setText(R.id.tv_contribution, mContext.getString(R.string.visite)+ item.getNum()+mContext.getString(R.string.person));
        String avatar = item.getUser().getAvatar();
        Glide.with(mContext)
                .load(TextUtils.isEmpty(avatar) ? R.mipmap.default_avatar : avatar)
                .into((ImageView) helper.getView(R.id.iv_avatar));
        // Only positions 0 to 2 get the icon and highlight color. Both branches reset color and
        // both views, so a holder reused from a top row loses its medal.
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
        // Other positions keep the old icon, but the branch above hides it.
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
