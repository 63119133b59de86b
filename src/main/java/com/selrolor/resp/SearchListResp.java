/*
 * Response wrapper whose result is a list of SearchTypeBean entries, null until setResult assigns
 * the list.
 */
package com.selrolor.resp;

import com.selrolor.resp.bean.SearchTypeBean;

import java.util.List;

public class SearchListResp extends ResponseInfo {

    private List<SearchTypeBean> result;

    public List<SearchTypeBean> getResult() {
        return result;
    }

    public void setResult(List<SearchTypeBean> result) {
        this.result = result;
    }

}
