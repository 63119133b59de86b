/*
 * Callback contract through which MeListenPresenter hands back listen results.
 */
package com.selrolor.presenter.me_center;

import com.selrolor.presenter.base.BaseView;
import com.selrolor.resp.AnswerResp;

public interface MeListenView extends BaseView {
    void onListenQues(AnswerResp resp);
}
