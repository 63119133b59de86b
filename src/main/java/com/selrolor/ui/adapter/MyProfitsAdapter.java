/*
 * Binds finance bill rows with a type icon, title, amount and time, and groups them under month
 * headers. The first data row, at layout position 1, always shows its header. Later rows show it
 * only when their day differs from the previous entry in getData. That entry is found by
 * subtracting the header count from the layout position.
 */
package com.selrolor.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrolor.R;
import com.selrolor.resp.bean.FinanceBillBean;
import com.selrolor.utils.DateUtil;
import com.selrolor.utils.DoubleUtils;

import java.util.Calendar;
import java.util.Date;

public class MyProfitsAdapter extends BaseQuickAdapter<FinanceBillBean, BaseViewHolder> {
    private IOnMeQuesListener mListener;

    public MyProfitsAdapter() {
        super(R.layout.item_finance_bills);
    }

    @Override
    protected void convert(BaseViewHolder holder, FinanceBillBean itemData) {
        // The icon is picked from the bill type by getIconRes.
        holder.setBackgroundRes(R.id.iv_type, getIconRes(itemData.getType()));
        holder.setText(R.id.status_tv, itemData.getTitle());
        // Amount is stored in hundredths and divided by 100, so 1250 becomes 12.5 before
        // DoubleUtils formats it.
        holder.setText(R.id.amount_tv, DoubleUtils.formatNum(Double.parseDouble(""+itemData.getAmount())/100));
        String date = DateUtil.formateGrenLocalData(itemData.getCreatedAt(), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "MM-dd HH:mm");
        holder.setText(R.id.time_tv, date);

        String currentTime = DateUtil.formateGrenLocalData(itemData.getCreatedAt(), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        Date dateDate = DateUtil.str2Date(currentTime, "yyyy-MM-dd");
        calendar.setTime(dateDate);
        // Calendar months start at zero, so one is added to get the month number.
        int firstDataMonth = calendar.get(Calendar.MONTH) + 1;
        boolean isShow = false;
        // Position 1 is treated as the first data row. It reads the current-month string when its
        // month equals today's month, otherwise the month number plus the month suffix.
        if (holder.getLayoutPosition() == 1) {
            holder.setText(R.id.date_tv, Calendar.getInstance().get(Calendar.MONTH) + 1 == firstDataMonth ?
                    mContext.getString(R.string.current_month) : firstDataMonth + mContext.getString(R.string.month));
            isShow = true;
        } else {
            // Other rows compare day strings with the previous entry, and the header is shown only
            // when they differ.
            String lastTime = DateUtil.formateGrenLocalData(getData().get(holder.getLayoutPosition() - getHeaderLayoutCount() - 1).getCreatedAt(), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "yyyy-MM-dd");
            isShow = !currentTime.equals(lastTime);
            holder.setText(R.id.date_tv, firstDataMonth + mContext.getString(R.string.month));
        }
        // Visibility is set on every bind so recycled rows do not keep a stale header.
        holder.setVisible(R.id.time_ll, isShow);
    }



    /**
     * Types 99 and 4 map to the earning icon and 3 to refund; 11 and any other value get the
     * withdraw icon.
     */
    private int getIconRes(int type) {
        int res = R.mipmap.finance_withdraw;
        switch (type) {
            case 99:
            case 4:
                res = R.mipmap.finance_earning;
                break;
            case 11:
                res = R.mipmap.finance_withdraw;
                break;
            case 3:
                res = R.mipmap.finance_refund;
                break;
        }
        return res;
    }


    public IOnMeQuesListener getmListener() {
        return mListener;
    }

    public void setListener(IOnMeQuesListener mListener) {
        this.mListener = mListener;
    }

    public interface IOnMeQuesListener {
        void OnClick(String netBean);
    }
}
