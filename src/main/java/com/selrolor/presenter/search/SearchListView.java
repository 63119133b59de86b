/*
 * Callbacks a search screen implements for recent searches, for query results paired with their
 * query text, and for clearing the history.
 */
package com.selrolor.presenter.search;

import com.selrolor.presenter.base.BaseView;
import com.selrolor.resp.LatestSearchlResp;
import com.selrolor.resp.SearchListResp;
import com.selrolor.resp.SuccessResp;

public interface SearchListView extends BaseView {
    void onLatestList(LatestSearchlResp resp);

    /**
     * 搜索列表
     */
    void onSearchList(SearchListResp resp, String q);


    /**
     * 清除最近搜索
     */
    void onClearHistory(SuccessResp resp);
}
