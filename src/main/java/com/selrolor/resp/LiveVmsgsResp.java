package com.selrolor.resp;

import com.selrolor.bean.net.VliveMsgBean;

import java.util.List;

//历史怼内容
public class LiveVmsgsResp extends ResponseInfo {

    /**
     * The history list is null, not empty, until set.
     */
    private List<VliveMsgBean> result;

    public List<VliveMsgBean> getResult() {
        return result;
    }

    public void setResult(List<VliveMsgBean> result) {
        this.result = result;
    }

}
