/*
 * Shows a question's options as radio buttons and records the pick by copying an option's value
 * into that option bean's valueitemContext. A list kept per adapter tracks the buttons checked
 * earlier. Checking a new button unchecks and drops the listed ones, and their own listeners then
 * clear their values.
 */
package com.selrolor.ui.adapter;

import android.widget.CompoundButton;
import android.widget.RadioButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrolor.R;
import com.selrolor.resp.bean.ui.QuestionItemvalueBean;

import java.util.ArrayList;
import java.util.List;

public class QuestionRadioButtonAdapter extends BaseQuickAdapter<QuestionItemvalueBean, BaseViewHolder> {

    /**
     * Buttons checked earlier in this adapter. It is shared by all rows, which is what lets
     * checking one option reset the others.
     */
    private List<RadioButton> selectRadioList;


    public QuestionRadioButtonAdapter() {
        super(R.layout.item_question_select_item);
        selectRadioList = new ArrayList<>();
    }

    @Override
    public QuestionItemvalueBean getItem(int position) {
        return super.getItem(position);
    }

    @Override
    protected void convert(BaseViewHolder helper, final QuestionItemvalueBean item) {
        helper.setText(R.id.select_item_tv, item.getValue());
        final RadioButton radioButton = helper.getView(R.id.select_item_radiobtn);
        // Runs before the new listener is attached. The previous listener is detached first.
        // The check state is not restored from the bean.
        radioButton.setOnCheckedChangeListener(null);
        radioButton.setChecked(false);
        radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    if (selectRadioList.size() > 0) {
                        for (int i = 0; i < selectRadioList.size(); i++) {
                            // Unchecking fires that button's own listener with false, which clears
                            // its option's value.
                            selectRadioList.get(i).setChecked(false);
                            selectRadioList.remove(i);
                        }
                    }
                    // The option's own text becomes its answer, and the button is then recorded so
                    // the next pick can reset it.
                    item.setValueitemContext(item.getValue());
                    selectRadioList.add(radioButton);
                } else {
                    // An unchecked option drops its value, so only one is sent.
                    item.setValueitemContext(null);
                }
            }
        });
    }

}
