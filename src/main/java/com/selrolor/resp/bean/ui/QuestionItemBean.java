/*
 * One question in a form that can serve as a row of a multi-type BaseQuickAdapter; type and the
 * answer text in valueContent can change after loading, while label, the required flag and the
 * choice values are read-only here.
 */
package com.selrolor.resp.bean.ui;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.util.List;

public class QuestionItemBean implements MultiItemEntity {
    private String type;
    private String label;
    private int required;
    private String valueContent;
    private List<QuestionItemvalueBean> values;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getLabel() {
        return label;
    }

    public int getRequired() {
        return required;
    }

    public String getValueContent() {
        return valueContent;
    }

    public void setValueContent(String valueContent) {
        this.valueContent = valueContent;
    }

    public List<QuestionItemvalueBean> getValues() {
        return values;
    }

    /**
     * Every question reports view type 0, so a multi-type adapter draws all of them with the
     * layout registered for 0.
     */
    @Override
    public int getItemType() {
        return 0;
    }
}
