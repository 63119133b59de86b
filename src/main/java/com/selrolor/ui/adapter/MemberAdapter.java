/*
 * Shows a list of reward-ranking entries as user avatars, with rank badges 1, 2 and 3 on the first
 * three positions. It reuses convertView through a ViewHolder kept in the view's tag, and reads
 * the context, inflater and data list from BaseListAdapter.
 */
package com.selrolor.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.selrolor.R;
import com.selrolor.resp.bean.RewardRankBean;
import com.selrolor.resp.bean.UserInfoBean;

public class MemberAdapter extends BaseListAdapter<RewardRankBean> {
    public MemberAdapter(Context ctx) {
        super(ctx);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // New views are tagged with their holder so recycled ones skip findViewById.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater
                    .inflate(R.layout.item_menber, null, false);
            viewHolder.avatar = convertView.findViewById(R.id.avatar);
            viewHolder.rank = convertView.findViewById(R.id.tv_rank);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        RewardRankBean listBean = datas.get(position);
        // Each entry must carry a user, whose avatar is loaded into the row with Glide.
        UserInfoBean user = listBean.getUser();

        Glide.with(ctx).load(user.getAvatar()).into(viewHolder.avatar);
        // The badge is hidden from position 3 on, so a recycled view's old rank text never shows.
        if (position < 3) {
            viewHolder.rank.setVisibility(View.VISIBLE);
        } else {
            viewHolder.rank.setVisibility(View.GONE);
        }
        // Rank comes from list position, not from a bean field, so the data must already be in
        // ranking order; position 0 gets shape_rank_jin_bg, 1 shape_rank_yin_bg and 2
        // shape_rank_tong_bg.
        switch (position) {
            case 0:
                viewHolder.rank.setText("1");
                viewHolder.rank.setBackgroundResource(R.drawable.shape_rank_jin_bg);
                break;
            case 1:
                viewHolder.rank.setText("2");
                viewHolder.rank.setBackgroundResource(R.drawable.shape_rank_yin_bg);
                break;
            case 2:
                viewHolder.rank.setText("3");
                viewHolder.rank.setBackgroundResource(R.drawable.shape_rank_tong_bg);
                break;
        }
        return convertView;
    }

    public class ViewHolder {
        ImageView avatar;
        TextView rank;
    }
}
