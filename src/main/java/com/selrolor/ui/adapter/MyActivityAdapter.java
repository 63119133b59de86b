/*
 * Binds a user's activity tickets, showing the activity, seat, start time and place, plus a status
 * label taken from a string array. A ticket counts as expired when its state is 3 or its term has
 * ended. Expired rows get the used background and ignore taps. Other rows pass the ticket secret
 * to IOnMeQuesListener.
 */
package com.selrolor.ui.adapter;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrolor.R;
import com.selrolor.resp.bean.MyActivityListBean;
import com.selrolor.utils.DateUtil;

public class MyActivityAdapter extends BaseQuickAdapter<MyActivityListBean, BaseViewHolder> {
    private IOnMeQuesListener mListener;

    public MyActivityAdapter() {
        super(R.layout.item_ticket_layout);
    }

    @Override
    protected void convert(final BaseViewHolder holder, final MyActivityListBean itemData) {
        // Start time is reformatted from the pattern with a literal Z into a shorter
        // date-and-minute form for display.
        String time = DateUtil.formateGrenLocalData(itemData.getTerm().getStartAt(), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
                "yyyy-MM-dd HH:mm");
        String endTime = itemData.getTerm().getEndAt();
        // Out of time once the end has passed (compareBeforeGreen is true while it lies ahead); an empty end
        // time counts as not out of time.
        boolean isOutOfTime = TextUtils.isEmpty(endTime) ? false : !DateUtil.compareBeforeGreen(endTime ,"yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "yyyy-MM-dd HH:mm:ss");
        // Declared final so the click handlers below can read it.
        final boolean expired = itemData.getState()==3||isOutOfTime;

        holder.setBackgroundRes(R.id.type_btn,expired?R.mipmap.ticket_used_bk:R.mipmap.ticket_un_use_bk);
        holder.setText(R.id.title_tv, itemData.getActivity().getTitle());
        holder.setText(R.id.seat_name_tv, itemData.getSeat().getTitle());
        holder.setText(R.id.date_tv, time);
        holder.setText(R.id.location_tv, itemData.getTerm().getLocality());
        // State is shifted down by one to become a zero-based index into activity_status.
        holder.setText(R.id.type_btn, getStatus(isOutOfTime,itemData.getState()-1));

        holder.getView(R.id.ticket_rl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps on expired tickets are ignored; others need the listener to have been set
                // through setmListener.
                if(!expired){
                    mListener.OnClick(itemData.getSecret());
                }

            }
        });

        holder.getView(R.id.show_detail_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The detail button follows the same rule as the ticket tap.
                if(!expired){
                    mListener.OnClick(itemData.getSecret());
                }
            }
        });
    }

    /**
     * Out-of-time tickets always use index 3; otherwise the index is state minus one, so state 1
     * gives 0 and state 3 gives 2. The array must hold an entry at every index this can produce.
     */
    private String getStatus(boolean isOutOfTime,int status) {
        int position = isOutOfTime?3:status;
        return mContext.getResources().getStringArray(R.array.activity_status)[position];
    }

    public IOnMeQuesListener getmListener() {
        return mListener;
    }

    public void setmListener(IOnMeQuesListener mListener) {
        this.mListener = mListener;
    }

    public interface IOnMeQuesListener {
        void OnClick(String netBean);
    }
}
