/*
 * Response wrapper with a LiveGiftBean list as its result. LiveGiftBean has no import, so it is
 * resolved from this package.
 */
package com.selrolor.resp;

import java.util.List;

public class LiveGiftsResp extends ResponseInfo {

    private List<LiveGiftBean> result;

    public List<LiveGiftBean> getResult() {
        return result;
    }

    public void setResult(List<LiveGiftBean> result) {
        this.result = result;
    }


}
