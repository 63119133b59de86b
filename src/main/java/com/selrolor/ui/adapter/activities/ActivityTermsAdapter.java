/*
 * Lists the terms of an activity as a vertical timeline with title, place, start-to-end time and
 * an apply button, and forwards apply taps on open terms as a string id through IOnMeQuesListener.
 */
package com.selrolor.ui.adapter.activities;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrolor.R;
import com.selrolor.resp.bean.TermBean;
import com.selrolor.utils.DateUtil;

public class ActivityTermsAdapter extends BaseQuickAdapter<TermBean, BaseViewHolder> {
    private IOnMeQuesListener mListener;

    public ActivityTermsAdapter() {
        super(R.layout.item_activity_term);
    }

    @Override
    protected void convert(BaseViewHolder holder, TermBean itemData) {
        // Timeline connectors: with three rows, row 0 hides the top segment and row 2 hides the
        // middle and bottom ones, so the line starts and ends at the outer rows; a single row
        // keeps all three visible.
        holder.getView(R.id.first_line_tv).setVisibility(getData().size() != 1 && holder.getLayoutPosition() == 0 ? View.INVISIBLE : View.VISIBLE);
        holder.getView(R.id.third_line_tv).setVisibility(getData().size() != 1 && holder.getLayoutPosition() == getData().size() - 1 ? View.INVISIBLE : View.VISIBLE);
        holder.getView(R.id.second_line_tv).setVisibility(getData().size() == 1 || holder.getLayoutPosition() != getData().size() - 1 ? View.VISIBLE : View.INVISIBLE);
        holder.setText(R.id.title_tv, itemData.getTitle());
        holder.setText(R.id.location_tv, itemData.getLocality());
        // Both timestamps are parsed with an ISO pattern ending in a literal Z and shown as
        // month/day hour:minute.
        String date = DateUtil.formateGrenLocalData(itemData.getCreatedAt(), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "MM/dd HH:mm");
        String endData = DateUtil.formateGrenLocalData(itemData.getEndAt(), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "MM/dd HH:mm");
        holder.setText(R.id.date_tv, date + " - " + endData);
        // Whether the term is open is decided once per bind from its end time; the result sets the
        // button's blue or gray background and gates the tap below.
        boolean canApply = DateUtil.compareBeforeGreen(itemData.getEndAt(), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "yyyy-MM-dd HH:mm:ss");
        holder.setBackgroundRes(R.id.apply_btn, canApply ? R.mipmap.term_apply_blue_bk : R.mipmap.term_allply_gray_bk);
        holder.getView(R.id.apply_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (canApply) {
                    // Appending the id to an empty string turns it into text.
                    mListener.OnSignIn(itemData.getId() + "");
                }

            }
        });
    }


    public interface IOnMeQuesListener {
        void OnSignIn(String id);
    }

    public void setIOnMeQuesListener(IOnMeQuesListener mListener) {
        this.mListener = mListener;
    }
}
