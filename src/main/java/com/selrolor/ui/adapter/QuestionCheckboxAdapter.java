/*
 * Shows answer options as check boxes and keeps each option's selection on the item itself.
 * Checking a box copies the option's value into valueitemContext, and unchecking sets it to null.
 * A non-null valueitemContext therefore marks an option as selected, both when rows are rebound
 * and when the items are read back.
 */
package com.selrolor.ui.adapter;

import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrolor.R;
import com.selrolor.resp.bean.ui.QuestionItemvalueBean;

public class QuestionCheckboxAdapter extends BaseQuickAdapter<QuestionItemvalueBean, BaseViewHolder> {
    public QuestionCheckboxAdapter() {
        super(R.layout.item_question_selectm_item);
    }

    @Override
    public QuestionItemvalueBean getItem(int position) {
        return super.getItem(position);
    }

    @Override
    protected void convert(BaseViewHolder helper, QuestionItemvalueBean item) {
        helper.setText(R.id.selectm_checkbox, item.getValue());
        CheckBox selectm_checkbox = helper.getView(R.id.selectm_checkbox);
        // Each bind shows the selection the item holds.
        selectm_checkbox.setOnCheckedChangeListener(null);
        selectm_checkbox.setChecked(item.getValueitemContext() != null);
        selectm_checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean valueContent) {
                if (valueContent) {
                    item.setValueitemContext(item.getValue());
                } else {
                    item.setValueitemContext(null);
                }
            }
        });
    }

}
