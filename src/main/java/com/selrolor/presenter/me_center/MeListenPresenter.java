/*
 * Requests one page of the user's listen records and delivers it to a MeListenView. The
 * constructor runs onCreate and then attaches the view. postGetListen builds the page parameters
 * and registers the call with addSubscription. It then routes the result to onListenQues or to
 * showErrorMessage, and skips both when no view is attached.
 */
package com.selrolor.presenter.me_center;

import com.selrolor.api.APIService;
import com.selrolor.api.ApiCallback;
import com.selrolor.presenter.base.BasePresenter;
import com.selrolor.resp.AnswerResp;

import java.util.HashMap;
import java.util.Map;

public class MeListenPresenter extends BasePresenter<MeListenView> {

    public MeListenPresenter(MeListenView view) {
        onCreate();
        attachView(view);
    }

    public void postGetListen(String marker, int limit) {
        Map<String, String> map = new HashMap<>(); // 创建map
        map.put("marker", marker);
        // limit is sent as its decimal text, so 20 becomes "20"; marker is put in unchanged.
        map.put("limit", limit + "");

        addSubscription(APIService.postMyListen(map), new ApiCallback<AnswerResp>() {
            @Override
            public void onSuccess(AnswerResp model) {
                if (getView() != null) {
                    getView().onListenQues(model);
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
