/*
 * Shows invitation-ranking rows in item_live_share_intro, each with a nickname, avatar and
 * invited-friend count; the invite button is always hidden. Rank text and trophy use the layout
 * position as it is, with no offset. Positions 1 to 3 get trophies 1 to 3, and position 0 shows
 * rank 0 with no trophy.
 */
package com.selrolor.ui.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrolor.R;
import com.selrolor.resp.LiveShareRankResp;

public class LiveVisitShareAdapter extends BaseQuickAdapter<LiveShareRankResp.ResultBean.ListBean,BaseViewHolder> {

    public LiveVisitShareAdapter() {

        super(R.layout.item_live_share_intro);
    }


    @Override
    public LiveShareRankResp.ResultBean.ListBean getItem(int position) {
        return super.getItem(position);
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveShareRankResp.ResultBean.ListBean item) {
        helper.setText(R.id.name_tv, item.getUser().getNick());
        helper.setVisible(R.id.invisit_btn,false);

        // The count is turned into a string before it fills the rank-free template, e.g. 5 becomes
        // "5".
        helper.setText(R.id.intro_tv, String.format(mContext.getResources().getString(R.string.invisite_friend_num),item.getNum()+""));
        // grade_iv is visible only for positions 1 to 3, so the switch below only needs those
        // cases.
        helper.setVisible(R.id.grade_iv,helper.getLayoutPosition()>0&&helper.getLayoutPosition()<=3);
        helper.setVisible(R.id.grade_tv,true);
        // Position 2 formats rank_num with "2".
        helper.setText(R.id.grade_tv,String.format(mContext.getResources().getString(R.string.rank_num),helper.getLayoutPosition()+""));


        // The avatar is loaded straight from the string, with no default resource.
        Glide.with(mContext)
            .load(item.getUser().getAvatar())
            .into((ImageView) helper.getView(R.id.avater_iv));

        // Positions outside 1 to 3 leave the old background, which stays hidden because of the
        // visibility set above.
        switch (helper.getLayoutPosition()){
            case 1:
                helper.setBackgroundRes(R.id.grade_iv,
                    R.mipmap.trophy_1);
                break;
            case 2:
                helper.setBackgroundRes(R.id.grade_iv,
                    R.mipmap.trophy_2);
                break;

            case 3:
                helper.setBackgroundRes(R.id.grade_iv,
                    R.mipmap.trophy_3);
                break;

        }


    }
}
