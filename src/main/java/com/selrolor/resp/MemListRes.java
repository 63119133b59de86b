/*
 * Response wrapper whose result is a bare list of MemUpdateBean, the same element type as the
 * grades in MemInfoRes.
 */
package com.selrolor.resp;

import com.selrolor.resp.bean.MemUpdateBean;

import java.util.List;

public class MemListRes extends ResponseInfo {

    private List<MemUpdateBean> result;

    public List<MemUpdateBean> getResult() {
        return result;
    }

    public void setResult(List<MemUpdateBean> result) {
        this.result = result;
    }
}
