/*
 * Loads the question settings and, when a view is attached, hands the QuestionBean to
 * onQuestionSetting or the failure message to showErrorMessage.
 */
package com.selrolor.presenter.traier;

import com.selrolor.api.APIService;
import com.selrolor.api.ApiCallback;
import com.selrolor.presenter.base.BasePresenter;
import com.selrolor.resp.QuestionBean;

public class QuestionSettingPresenter extends BasePresenter<QuestionSettingView> {
    public QuestionSettingPresenter(QuestionSettingView view) {
        onCreate();
        attachView(view);
    }

    public void QuestionSetting() {
        // APIService.QuestionSetting takes no map, so no request parameters are built here.
        addSubscription(APIService.QuestionSetting(), new ApiCallback<QuestionBean>() {
            @Override
            public void onSuccess(QuestionBean resp) {
                if (getView() != null) {
                    getView().onQuestionSetting(resp);
                }
            }

            @Override
            public void onFailure(String msg) {
                if (getView() != null) {
                    getView().showErrorMessage(msg);
                }
            }

            @Override
            public void onFinish() {
            }
        });

    }
}
