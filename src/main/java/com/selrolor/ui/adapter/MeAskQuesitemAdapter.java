/*
 * Renders one labeled field of a question as its label followed by a full-width colon, with all
 * its values joined on one line.
 */
package com.selrolor.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrolor.R;
import com.selrolor.resp.bean.LabelBean;

public class MeAskQuesitemAdapter extends BaseQuickAdapter<LabelBean, BaseViewHolder> {


    public MeAskQuesitemAdapter() {
        super(R.layout.item_me_question_list_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, LabelBean item) {
        helper.setText(R.id.context_title, item.getLabel() + "：");
        StringBuffer sb = new StringBuffer();
        // Every value is followed by a space, so values A and B become "A B " with a trailing
        // space; an empty list leaves the value text empty.
        for (int i = 0; i < item.getValues().size(); i++) {
            sb.append(item.getValues().get(i) + " ");
        }
        helper.setText(R.id.context_value, sb);
    }

}
