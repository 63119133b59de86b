/*
 * Callbacks that TrainerDetailPresenter uses to deliver results: one method per request, each
 * taking the parsed response. Failures arrive through showErrorMessage, which this interface
 * inherits from BaseView.
 */
package com.selrolor.presenter.traier;

import com.selrolor.presenter.base.BaseView;
import com.selrolor.resp.CollectionResp;
import com.selrolor.resp.QuestionBean;
import com.selrolor.resp.SuccessResp;
import com.selrolor.resp.TrainerDetailRes;
import com.selrolor.resp.TrainerLiveRes;
import com.selrolor.resp.bean.TrainerSettingRes;

public interface TrainerDetailView extends BaseView {
    void onTrainerDetail(TrainerDetailRes output);

    void onTrainerCourse(TrainerLiveRes model);

    void onTrainerSetting(TrainerSettingRes model);

    /**
     * This shares SuccessResp with onLivesCount, onCollectTrainer, onCancelCollect and onVisit, so
     * the method called, not the type, tells these results apart.
     */
    void onCoursesCount(SuccessResp model);

    void onLivesCount(SuccessResp model);

    void onQuestionSetting(QuestionBean model);

    void onCollectTrainer(SuccessResp model);

    void onCancelCollect(SuccessResp model);

    void onIsCollect(CollectionResp model);

    void onVisit(SuccessResp model);
}
