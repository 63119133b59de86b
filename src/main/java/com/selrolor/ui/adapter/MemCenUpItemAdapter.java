/*
 * Lists the price options of one membership tier, turning each compact duration code into a
 * localized label and an approximate day count stored back on the bean through setType and
 * setDurationUnit. The button state depends on settings the parent adapter pushes in before
 * binding: the tier's priority, the already-opened priority and whether the tier is the current
 * membership. Purchase taps go to an IOnItemClick listener by layout position.
 */
package com.selrolor.ui.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrolor.R;
import com.selrolor.resp.bean.PricesBean;
import com.selrolor.utils.ConvertType;

public class MemCenUpItemAdapter extends BaseQuickAdapter<PricesBean, BaseViewHolder> {
    private boolean isOpen;
    /**
     * Priority of the tier these prices belong to, compared against openpriority in convert.
     */
    private int priority;
    private IOnItemClick mListener;
    private int openpriority;//已经开通的权限


    public MemCenUpItemAdapter() {
        super(R.layout.item_mem_item_open);
    }

    /**
     * Delegates to the base class without change.
     */
    @Override
    public PricesBean getItem(int position) {
        return super.getItem(position);
    }

    @Override
    protected void convert(BaseViewHolder helper, PricesBean item) {
        helper.setText(R.id.price_tv, ConvertType.getCurrencySimple() + item.getPrice());
        String duration = item.getDuration();

        helper.getView(R.id.open_member_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mListener must be set before any tap; the handler calls it without a null check.
                mListener.onClickListener(helper.getLayoutPosition());
            }
        });
        // Only a raw duration equal to "0" followed by the localized year text counts as forever,
        // stored as type -1.
        if (duration.equals("0" + mContext.getString(R.string.year))) {
            duration = mContext.getString(R.string.forever);
            item.setType(-1L);
        } else {//3M
            // The last character is the unit and the rest the number: "3M" gives num "3" and tag
            // "M", producing 3 plus the month text and type 90. Long.parseLong throws
            // NumberFormatException if num isn't a whole number.
            String num = duration.substring(0, duration.length() - 1);
            String tag = duration.substring(duration.length() - 1, duration.length());
            switch (tag) {
                case "Y":
                    duration = num + mContext.getString(R.string.year);
                    item.setType(Long.parseLong(num) * 365);
                    break;
                case "M":
                    duration = num + mContext.getString(R.string.month);
                    item.setType(Long.parseLong(num) * 30);
                    break;
                case "W":
                    duration = num + mContext.getString(R.string.week);
                    item.setType(Long.parseLong(num) * 7);
                    break;
                case "D":
                    duration = num + mContext.getString(R.string.day);
                    item.setType(Long.parseLong(num) * 1);
                    break;
                // Integer division truncates: 36H gives type 1 and anything under 24H gives 0.
                case "H":
                    duration = num + mContext.getString(R.string.hour);
                    item.setType(Long.parseLong(num) / 24);
                    break;
                // Minutes are divided by 1440 with truncation, so 2880I gives 2 and shorter spans
                // give 0.
                case "I":
                    duration = num + mContext.getString(R.string.minite);
                    item.setType(Long.parseLong(num) / 24 / 60);
                    break;
            }
        }
        // An unrecognized unit leaves duration as received and the type untouched by this bind;
        // whatever label results is stored on the bean.
        item.setDurationUnit(duration);
        helper.setText(R.id.name_tv, duration);

        // Tiers ranked below the one already opened get a disabled gray buy button; for example
        // priority 1 against openpriority 2 is disabled.
        if (priority < openpriority) {
            helper.setText(R.id.open_member_btn, R.string.buy);
            helper.getView(R.id.open_member_btn).setBackgroundResource(R.drawable.shape_gray_ov_btn);
            helper.getView(R.id.open_member_btn).setEnabled(false);
        } else {
            // Otherwise the button reads renewals for the current membership and update for any
            // other tier.
            helper.setText(R.id.open_member_btn, isOpen ? mContext.getString(R.string.renewals) : mContext.getString(R.string.update));
            helper.getView(R.id.open_member_btn).setEnabled(true);
        }
    }

    public boolean isOpen() {
        return isOpen;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }

    public void setPriority(int mpriority) {
        this.priority = mpriority;
    }

    public void setIOnItemClick(IOnItemClick mListener) {
        this.mListener = mListener;
    }

    public void setOnpenPriority(int mpriority) {
        this.openpriority = mpriority;
    }


    public interface IOnItemClick {
        void onClickListener(int posi);
    }

}
