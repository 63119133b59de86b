/*
 * Binds message records into share-notification rows. Each row has an avatar loaded with Glide, a
 * fixed notification title, the record's user name as the description, a detail line that formats
 * the record's title into a share sentence, and a fixed intro line. Each row shows its hour and
 * minute. The day header is shown on the first row and wherever the day changes from the row
 * before, so the grouping only reads correctly when records are ordered by time.
 */
package com.selrolor.message;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrolor.R;
import com.selrolor.utils.DateUtil;

public class MsgShareAdapter extends BaseQuickAdapter<MsgOrderDetailBean, BaseViewHolder> {


    public MsgShareAdapter() {
        super(R.layout.item_share_push);
    }

    @Override protected void convert(BaseViewHolder helper, MsgOrderDetailBean item) {
        bindLive(helper.getLayoutPosition(), helper, item);
    }

    private void bindLive(final int position, BaseViewHolder helper, MsgOrderDetailBean item) {
        Glide.with(mContext).load(item.getAvater())
                .into((ImageView) helper.getView(R.id.iv));
        helper.setText(R.id.title_tv, mContext.getString(R.string.push_course_notify));
        helper.setText(R.id.des_tv, item.getUserName());
        helper.setText(R.id.more_detail_tv,
                String.format(mContext.getString(R.string.share_content_course), item.getTitle()));
        helper.setText(R.id.trainer_tv, mContext.getString(R.string.push_course_intro));
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // Uses the position captured at bind time, not the holder's position at the moment
                // of the click.
                mListener.IOnItemClick(position);
            }
        });

        //判断时间，以及是否显示头部时间信息
        helper.setText(R.id.little_time_tv,
                DateUtil.formateLocalData(item.getDate(), "yyyy-MM-dd HH:mm:ss", "HH:mm"));
        // Only the date part is kept, so two records at different times on the same day compare
        // equal.
        String creatTime = DateUtil.formateLocalData(item.getDate(), "yyyy-MM-dd HH:mm:ss",
                "yyyy-MM-dd");
        boolean isShow;
        // Position 0 has no predecessor, so its day header is always shown.
        if (helper.getLayoutPosition() == 0) {//头部，展示并且显示时间
            helper.setText(R.id.date_tv, creatTime);
            isShow = true;
        } else {
            //拿到前一条的时间
            String lastTime = DateUtil.formateLocalData(getData().get(helper.getLayoutPosition() - 1).getDate(),
                    "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd");
            // Only adjacent records are compared, e.g. the third row checks the second, never the
            // first.
            if (!creatTime.equals(lastTime)) {
                isShow = true;
            } else {
                isShow = false;
            }
            // Written on every bind so a recycled view always carries this record's day.
            helper.setText(R.id.date_tv, creatTime);
        }
        helper.setVisible(R.id.date_tv, isShow);
    }

    private IOnItemClickListener mListener;

    public void setIOnItemClick(IOnItemClickListener listener) {
        this.mListener = listener;
    }

    public interface IOnItemClickListener {
        void IOnItemClick(int position);
    }

}
