/*
 * Loads the trainer categories and the trainer list of one category for a TrainerListView. Each
 * request is passed to addSubscription, and a successful response goes to its own view method. A
 * failure goes to showErrorMessage. Each callback drops the result when getView() returns null,
 * and the two requests share no state, so they can be issued in any order.
 */
package com.selrolor.presenter.traier;

import com.selrolor.api.APIService;
import com.selrolor.api.ApiCallback;
import com.selrolor.presenter.base.BasePresenter;
import com.selrolor.resp.TrainerCatsRes;
import com.selrolor.resp.TrainerListRes;

import java.util.HashMap;
import java.util.Map;

public class TrainerListPresenter extends BasePresenter<TrainerListView> {
    public TrainerListPresenter(TrainerListView trainerListView) {
        onCreate();
        attachView(trainerListView);
    }

    // 问大咖租区
    public void postSortTrainers() {
        // An empty map is sent, so the category request carries no filter.
        Map params = new HashMap();
        addSubscription(APIService.postUsrTrainerCates(params), new ApiCallback<TrainerCatsRes>() {
            @Override
            public void onSuccess(TrainerCatsRes model) {
                if (getView() != null) {
                    getView().onTrainerSort(model);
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

    // 专区下的大咖列表
    public void postUsrTrainerTrainers(String categoryId, String marker, int limit) {
        Map params = new HashMap();
        params.put("categoryId", categoryId);
        params.put("marker", marker);
        // limit is turned into its decimal string, for example 20 becomes "20", to match the other
        // string values. categoryId and marker go in unchanged, nulls included.
        params.put("limit", limit + "");
        addSubscription(APIService.postUsrTrainerTrainers(params), new ApiCallback<TrainerListRes>() {
            @Override
            public void onSuccess(TrainerListRes model) {
                if (getView() != null) {
                    // The whole TrainerListRes is passed on; combining it with earlier results, if
                    // needed, is left to the view.
                    getView().onTrainerList(model);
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
