/*
 * Shows CourseDetailBean entries as numbered ranking rows in item_course_two_list. convert fills
 * the title, intro, learner count and divider. initIndex labels each row with its 1-based
 * position, giving positions 1 to 3 their own badge backgrounds and every later position a shared
 * default. When itemNum is nonzero, getItemCount reports that number instead of the data size.
 * setItemNum changes this number, and 0 restores the normal count.
 */
package com.selrolor.ui.adapter.course_list;

import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrolor.R;
import com.selrolor.resp.bean.ui.CourseDetailBean;

import java.util.ArrayList;
import java.util.List;

import static com.selrolor.utils.ConvertDipPx.getWindowWidth;
import static com.selrolor.utils.DateUtil.formatNumUnit;

public class CoursesTwoAdapter extends BaseQuickAdapter<CourseDetailBean, BaseViewHolder> {

    private IOnItemClick mListener;
    /**
     * Zero means no override; any other value replaces the count returned by getItemCount.
     */
    private int itemNum = 0;

    /**
     * Rank badge resources, filled lazily when the first top-three row is bound and reused after
     * that.
     */
    private List<Integer> iconsList = new ArrayList<>();

    public interface IOnItemClick {
        void onItemCLick(int position);
    }

    public CoursesTwoAdapter() {
        super(R.layout.item_course_two_list);
    }

    public CoursesTwoAdapter(int itemNum) {
        super(R.layout.item_course_two_list);
        this.itemNum = itemNum;
    }

    public int getItemNum() {
        return itemNum;
    }

    public void setItemNum(int itemNum) {
        this.itemNum = itemNum;
    }

    @Override
    public int getItemCount() {
        return itemNum == 0 ? super.getItemCount() : itemNum;
    }

    @Override
    public CourseDetailBean getItem(int position) {
        return super.getItem(position);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseDetailBean item) {
        LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(getWindowWidth(mContext), 2);
        helper.getView(R.id.divider_line).setLayoutParams(dividerParams);
        helper.setText(R.id.title_tv, item.getTitle());
        helper.setText(R.id.intro_tv, item.getIntro());
        initIndex(helper);
        helper.setText(R.id.learn_num_tv, formatNumUnit(item.getBuyNum(), mContext) + mContext.getResources().getString
                (R.string.peoplelearn));

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the raw layout position, with no header rows subtracted.
                mListener.onItemCLick(helper.getLayoutPosition());
            }
        });
        // Only the row at layout position 0 keeps its intro visible; every other row hides it.
        helper.setVisible(R.id.intro_tv, helper.getLayoutPosition() == 0);
    }

    private void initIndex(BaseViewHolder helper) {
        // Rank is 1-based: layout position 0 becomes rank 1, and position 3 becomes rank 4, which
        // takes the default badge above.
        int index = helper.getLayoutPosition() + 1;
        helper.setText(R.id.index_tv, "" + index);
        if (index > 3) helper.setBackgroundRes(R.id.index_tv, R.mipmap.course_defualt_icon);
        else {
            // First entry only pads the list so ranks 1-3 index it directly
            if (iconsList.size() == 0) {
                iconsList.add(R.mipmap.course_one_icon);
                iconsList.add(R.mipmap.course_one_icon);
                iconsList.add(R.mipmap.course_two_icon);
                iconsList.add(R.mipmap.course_three_icon);
            }
            // Here index is 1 to 3, so in the padded list index 1 picks the first-place icon and
            // index 3 picks the third-place icon.
            helper.setBackgroundRes(R.id.index_tv, iconsList.get(index));
        }
    }

    public void setIOnClickListener(IOnItemClick listener) {
        mListener = listener;
    }
}
