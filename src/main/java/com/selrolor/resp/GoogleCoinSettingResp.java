/*
 * Response whose result is a bare list of GoogleCoinBean, with no paging wrapper.
 */
package com.selrolor.resp;

import com.selrolor.resp.bean.GoogleCoinBean;
import java.util.List;

public class GoogleCoinSettingResp extends ResponseInfo {
    private List<GoogleCoinBean> result;

    public List<GoogleCoinBean> getResult() {
        return result;
    }
}
