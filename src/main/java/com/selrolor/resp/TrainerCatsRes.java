/*
 * Response whose result is an unpaged list of CategoryBean.
 */
package com.selrolor.resp;

import com.selrolor.bean.net.CategoryBean;
import java.util.List;

public class TrainerCatsRes extends ResponseInfo {
    private List<CategoryBean> result;

    public List<CategoryBean> getResult() {
        return result;
    }
}
