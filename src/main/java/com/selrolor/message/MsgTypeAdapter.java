/*
 * Lists message categories with one row per position, and picks both the icon and the title by row
 * index. Icons come from a list filled once on the first bind, and titles come from the
 * msg_type_list string array, so item order must match both. Each row shows its unread count as a
 * badge, its date reformatted to minutes, and a detail line. Clicks are forwarded to a listener
 * with the holder's position at click time.
 */
package com.selrolor.message;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrolor.R;
import com.selrolor.bean.ui.MsgListUiBean;
import com.selrolor.utils.DateUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 作用：消息类型Adapter
 */
public class MsgTypeAdapter extends BaseQuickAdapter<MsgListUiBean, BaseViewHolder> {

    /**
     * Icon resources indexed by row position; filled lazily on the first convert call.
     */
    private List<Integer> iconRes = new ArrayList<>();

    public MsgTypeAdapter() {
        super(R.layout.item_msg_type);
    }

    @Override protected void convert(final BaseViewHolder helper, MsgListUiBean item) {
        // Empty only before the first bind, so the six icons are added once and reused for every
        // later row.
        if (iconRes.size() == 0) {
            initIconRes();
        }
        Glide.with(mContext).load(iconRes.get(helper.getLayoutPosition()))
                .into((ImageView) helper.getView(R.id.type_iv));
        // A count of 0 hides the badge; any other value shows it as text.
        helper.setVisible(R.id.un_read_num_tv, item.getUnReadNum() != 0);
        helper.setText(R.id.un_read_num_tv, "" + item.getUnReadNum());
        helper.setText(R.id.title_tv, getTitle(helper.getLayoutPosition()));
        String date = item.getDate();
        helper.setText(R.id.date_tv, date);
        // An empty date keeps the raw value set above; otherwise seconds are dropped, e.g. a
        // 09:15:42 time shows as 09:15.
        if (!TextUtils.isEmpty(date)) {
            helper.setText(R.id.date_tv,
                    DateUtil.getConvertDateString(date, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd "
                            + "HH:mm"));
        }
        helper.setText(R.id.remid_tv, item.getDetail());

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                mListener.OnItemClick(helper.getLayoutPosition());
            }
        });
        // The last row hides its divider, so no line sits under the final category.
        helper.setVisible(R.id.divider_iv, helper.getLayoutPosition() == getItemCount() - 1
                ? false : true);
    }

    private void initIconRes() {
        iconRes.add(R.mipmap.message_system);//系统消息
        iconRes.add(R.mipmap.msg_push_icon);//私信
        iconRes.add(R.mipmap.message_comunity_comment);//社区评论
        iconRes.add(R.mipmap.message_favor);//点赞
        iconRes.add(R.mipmap.message_trade);//交易消息
        iconRes.add(R.mipmap.message_acess);//分享链接访问通知
    }

    private String getTitle(int layoutPosition) {
        // The title is the array entry at the row's index, so the array must have at least as many
        // entries as rows.
        return mContext.getResources().getStringArray(R.array.msg_type_list)[layoutPosition];
    }

    private IOnItemClickListener mListener;

    public void setIOnItemClick(IOnItemClickListener listener) {
        this.mListener = listener;
    }

    public interface IOnItemClickListener {
        void OnItemClick(int position);
    }
}
