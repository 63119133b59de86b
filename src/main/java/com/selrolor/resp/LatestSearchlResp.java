/*
 * Response whose result lists strings under latest; the class keeps them as given, with no
 * ordering or limit of its own.
 */
package com.selrolor.resp;

import java.util.List;

public class LatestSearchlResp extends ResponseInfo {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private List<String> latest;

        public List<String> getLatest() {
            return latest;
        }
    }
}
