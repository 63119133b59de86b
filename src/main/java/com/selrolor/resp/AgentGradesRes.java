/*
 * Response wrapper whose result is a list of AgentGradesBean entries. The list stays null until
 * setResult is called.
 */
package com.selrolor.resp;

import com.selrolor.resp.bean.AgentGradesBean;

import java.util.List;

public class AgentGradesRes extends ResponseInfo {
    private List<AgentGradesBean> result;

    public List<AgentGradesBean> getResult() {
        return result;
    }

    public void setResult(List<AgentGradesBean> result) {
        this.result = result;
    }
}
