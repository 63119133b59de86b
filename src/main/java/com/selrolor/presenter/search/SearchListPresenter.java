/*
 * Drives a search screen through three requests: loading recent searches, running a query and
 * clearing the search history. Each method builds a string map, registers the request with
 * addSubscription, sends success to a matching SearchListView callback and sends failure text to
 * showErrorMessage. The view is attached in the constructor after onCreate, so requests only reach
 * a view once the presenter is built. Each callback checks getView() for null before using it.
 */
package com.selrolor.presenter.search;

import com.selrolor.api.APIService;
import com.selrolor.api.ApiCallback;
import com.selrolor.presenter.base.BasePresenter;
import com.selrolor.resp.LatestSearchlResp;
import com.selrolor.resp.SearchListResp;
import com.selrolor.resp.SuccessResp;

import java.util.HashMap;
import java.util.Map;

public class SearchListPresenter extends BasePresenter<SearchListView> {

    public SearchListPresenter(SearchListView view) {
        onCreate();
        attachView(view);
    }

    /**
     * Sends an empty parameter map, and the reply goes to onLatestList.
     */
    public void postDisLatestSearch() {
        Map<String, String> param = new HashMap<>();
        addSubscription(APIService.postDisLatestSearch(param), new ApiCallback<LatestSearchlResp>() {
            @Override
            public void onSuccess(LatestSearchlResp model) {
                if (getView() != null)
                    getView().onLatestList(model);
            }

            @Override
            public void onFailure(String msg) {
                if (getView() != null)
                    getView().showErrorMessage(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * q is final so the success callback can pass it back with the results, telling the view which
     * query they answer; types and marker are sent as given.
     */
    public void postSearchSearch(final String q, String types, String marker, int limit) {
        Map<String, String> param = new HashMap<>();
        param.put("q", q);
        param.put("types", types);
        param.put("marker", marker);
        // The int limit is sent as its decimal text, so 20 becomes "20".
        param.put("limit", "" + limit);
        addSubscription(APIService.postSearchSearch(param), new ApiCallback<SearchListResp>() {
            @Override
            public void onSuccess(SearchListResp model) {
                if (getView() != null)
                    getView().onSearchList(model, q);
            }

            @Override
            public void onFailure(String msg) {
                if (getView() != null)
                    getView().showErrorMessage(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Sends an empty map and passes the SuccessResp on to onClearHistory; a failure reaches the
     * view only as a message.
     */
    public void postClearSearch() {
        Map<String, String> param = new HashMap<>();
        addSubscription(APIService.postClearSearch(param), new ApiCallback<SuccessResp>() {
            @Override
            public void onSuccess(SuccessResp model) {
                if (getView() != null)
                    getView().onClearHistory(model);
            }

            @Override
            public void onFailure(String msg) {
                if (getView() != null)
                    getView().showErrorMessage(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }
}
