/*
 * Callback contract for a view that receives a QuestionBean result.
 */
package com.selrolor.presenter.traier;

import com.selrolor.presenter.base.BaseView;
import com.selrolor.resp.QuestionBean;

public interface QuestionSettingView extends BaseView {
    void onQuestionSetting(QuestionBean model);
}
