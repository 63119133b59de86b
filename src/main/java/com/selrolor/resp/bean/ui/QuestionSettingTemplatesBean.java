/*
 * A named question template holding its list of question items; id, name and items can be set,
 * while btnid has no setter in this class and starts at 15.
 */
package com.selrolor.resp.bean.ui;

import java.util.List;

public class QuestionSettingTemplatesBean {
    private String id;
    private String name;
    private int btnid = 15; // AskTeacherDialog's tab ids start at 15
    private List<QuestionItemBean> items;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getBtnid() {
        return btnid;
    }

    public List<QuestionItemBean> getItems() {
        return items;
    }

    public void setItems(List<QuestionItemBean> items) {
        this.items = items;
    }
}
