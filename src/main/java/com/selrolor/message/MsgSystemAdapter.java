/*
 * Binds message records into system-message rows with a Glide-loaded avatar, a fixed
 * recommendation title, the record's title and a trainer line formatted from its user name. Rows
 * show their hour and minute and carry a day header that is visible on the first row and where the
 * day differs from the previous record in the adapter data. Clicks report the bound position to
 * the listener set through setIOnItemClick.
 */
package com.selrolor.message;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrolor.R;
import com.selrolor.utils.DateUtil;

public class MsgSystemAdapter extends BaseQuickAdapter<MsgOrderDetailBean, BaseViewHolder> {


    public MsgSystemAdapter() {
        super(R.layout.item_system_msg);
    }

    @Override protected void convert(BaseViewHolder helper, MsgOrderDetailBean item) {
        bindLive(helper.getLayoutPosition(), helper, item);
    }

    private void bindLive(final int position, BaseViewHolder helper, MsgOrderDetailBean item) {
        Glide.with(mContext).load(item.getAvater())
                .into((ImageView) helper.getView(R.id.iv));
        helper.setText(R.id.title_tv, mContext.getString(R.string.recommend_course_for_you));
        helper.setText(R.id.des_tv, item.getTitle());
        helper.setText(R.id.trainer_tv,
                String.format(mContext.getString(R.string.trainer_name),item.getUserName()));
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                mListener.IOnItemClick(position);
            }
        });

        //判断时间，以及是否显示头部时间信息
        helper.setText(R.id.little_time_tv,
                DateUtil.formateLocalData(item.getDate(), "yyyy-MM-dd HH:mm:ss", "HH:mm"));
        // Record date reduced to its day, e.g. a 09:15:42 time keeps only the date part.
        String creatTime = DateUtil.formateLocalData(item.getDate(), "yyyy-MM-dd HH:mm:ss",
                "yyyy-MM-dd");
        boolean isShow;
        // The first row has no predecessor to compare against, so its day header is always shown.
        if (helper.getLayoutPosition() == 0) {//头部，展示并且显示时间
            helper.setText(R.id.date_tv, creatTime);
            isShow = true;
        } else {
            //拿到前一条的时间
            String lastTime = DateUtil.formateLocalData(getData().get(helper.getLayoutPosition() - 1).getDate(),
                    "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd");
            // A different day from the record above starts a new group and shows the header.
            if (!creatTime.equals(lastTime)) {
                isShow = true;
            } else {
                isShow = false;
            }
            helper.setText(R.id.date_tv, creatTime);
        }
        // Visibility is the only thing that differs between a header row and a plain row.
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
