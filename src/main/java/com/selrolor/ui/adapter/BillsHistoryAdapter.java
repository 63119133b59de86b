/*
 * Binds finance bill records to list rows with a type icon, a title, an amount and a short time.
 * Each row also has a date header whose visibility depends on the previous item in the adapter
 * data, so rows must be bound against the ordered list the adapter holds.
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

public class BillsHistoryAdapter extends BaseQuickAdapter<FinanceBillBean, BaseViewHolder> {

    private IOnMeQuesListener mListener;

    public BillsHistoryAdapter() {
        super(R.layout.item_finance_bills);
    }

    @Override
    protected void convert(final BaseViewHolder holder, FinanceBillBean itemData) {
        holder.setBackgroundRes(R.id.iv_type, getIconRes(itemData.getType()));
        holder.setText(R.id.status_tv, itemData.getTitle());
        // A stored amount of 12345 is divided by 100 and formatted from 123.45.
        holder.setText(R.id.amount_tv, DoubleUtils.formatNum(Double.parseDouble(itemData.getAmount() + "") / 100));
        String date = DateUtil.formateGrenLocalData(itemData.getCreatedAt(), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "MM-dd HH:mm");
        holder.setText(R.id.time_tv, date);

        String currentTime = DateUtil.formateGrenLocalData(itemData.getCreatedAt(), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "yyyy-MM-dd");

        Calendar calendar = Calendar.getInstance();
        Date dateDate = DateUtil.str2Date(currentTime, "yyyy-MM-dd");
        calendar.setTime(dateDate);
        // Calendar.MONTH counts from 0, so a March date gives 2, which is stored here as 3.
        int firstDataMonth = calendar.get(Calendar.MONTH) + 1;

        boolean isShow;
        // The first row always shows its header. The header reads current month only when its
        // month number equals today's, and years are not compared.
        if (holder.getLayoutPosition() == 0) {
            holder.setText(R.id.date_tv, (Calendar.getInstance().get(Calendar.MONTH) + 1) == firstDataMonth ? mContext.getString(R.string.current_month) : firstDataMonth + mContext.getString(R.string.month));
            isShow = true;
        } else {
            String lastTime = DateUtil.formateGrenLocalData(getData().get(holder.getLayoutPosition() - 1).getCreatedAt(), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "yyyy-MM-dd");
            // Later rows show the header when their calendar day differs from the previous item's,
            // though the header text still names only the month.
            isShow = !currentTime.equals(lastTime);
            holder.setText(R.id.date_tv, firstDataMonth + mContext.getString(R.string.month));
        }

        holder.setVisible(R.id.time_ll, isShow);
    }

    /**
     * Types 4 and 99 get the earning icon, 3 gets the refund icon, and 11 or any other value gets
     * the withdraw icon.
     */
    private int getIconRes(int type) {
        int iconRes = R.mipmap.finance_withdraw;
        switch (type) {
            case 4:
                iconRes = R.mipmap.finance_earning;
                break;
            case 11:
                iconRes = R.mipmap.finance_withdraw;
                break;
            case 3:
                iconRes = R.mipmap.finance_refund;
                break;
            case 99:
                iconRes = R.mipmap.finance_earning;
                break;
        }
        return iconRes;
    }

    public interface IOnMeQuesListener {
        public void OnClick(String url);
    }

    public IOnMeQuesListener getmListener() {
        return mListener;
    }

    public void setListener(IOnMeQuesListener mListener) {
        this.mListener = mListener;
    }
}
