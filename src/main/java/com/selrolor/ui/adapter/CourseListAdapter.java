/*
 * Lists the courses of a bundle with a numbered title, a type name, a trial label, and a line
 * giving duration and visitor count. Row taps and function-area taps go to one listener, which
 * must be set first. The paid state from setIsPay is read only while binding, so rows bound
 * earlier keep their old trial label.
 */
package com.selrolor.ui.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrolor.R;
import com.selrolor.resp.BundleCoursesResp;
import com.selrolor.resp.bean.ui.ResourceBean;
import com.selrolor.type.CourseType;
import com.selrolor.utils.DateUtil;

public class CourseListAdapter extends BaseQuickAdapter<BundleCoursesResp.ResultBean, BaseViewHolder> {
    private IOnItemClick mListener;
    private boolean isPay;

    public CourseListAdapter() {
        super(R.layout.item_course_content);
    }

    @Override
    public BundleCoursesResp.ResultBean getItem(int position) {
        return super.getItem(position);
    }

    @Override
    protected void convert(BaseViewHolder helper, BundleCoursesResp.ResultBean item) {
        // Titles are numbered from 1 and followed by two spaces: position 0 with title Intro gives
        // "1  Intro".
        helper.setText(R.id.title_tv, (helper.getLayoutPosition() + 1) + "  " + item.getCourse().getTitle());
        helper.setText(R.id.play_tv, CourseType.getTypeName(item.getCourse().getType(), mContext));
        // The trial label appears only for free courses, where free equals 1, while the bundle is
        // not paid. Type 1 reads as try listen, and all other types read as try look.
        helper.setVisible(R.id.try_tv, item.getFree() == 1 && !isPay);
        helper.setText(R.id.try_tv, item.getCourse().getType() == 1 ? mContext.getString(R.string.try_listen) : mContext.getString(R.string.try_look));
        String learnTime = "";
        if (item.getCourse().getType() == 1 || item.getCourse().getType() == 2) {
            ResourceBean resourceBean = item.getCourse().getContent();
            if (resourceBean != null) {
                // Duration is multiplied by 1000 before formatting, so 90 is passed as 90000, and
                // a slash follows it. Types other than 1 and 2, or a missing content, show no
                // duration.
                learnTime = DateUtil.formatDuring(resourceBean.getDuration() * 1000, mContext) + "/";
            }
        }
        learnTime = learnTime + mContext.getString(R.string.learn);
        helper.setText(R.id.learn_num_tv, learnTime + item.getCourse().getVisitNum() + mContext.getString(R.string.people_num));

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onItemCLick(helper.getLayoutPosition());
            }
        });

        helper.getView(R.id.function_click_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The function area reports the tapped view itself along with the position.
                mListener.onFunctionClick(helper.getLayoutPosition(), helper.getView(R.id.function_click_ll));
            }
        });
    }

    public interface IOnItemClick {
        public void onItemCLick(int pos);

        public void onFunctionClick(int pos, View view);
    }

    public void setIOnClickListener(IOnItemClick listener) {
        this.mListener = listener;
    }

    public void setIsPay(boolean isPay) {
        this.isPay = isPay;
    }
}
