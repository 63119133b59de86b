/*
 * Receives the membership list and membership info loaded by MemberInfoPresenter.
 */
package com.selrolor.presenter.course;

import com.selrolor.presenter.base.BaseView;
import com.selrolor.resp.MemInfoRes;
import com.selrolor.resp.MemListRes;

public interface MemberInfoView extends BaseView {

    void onMemList(MemListRes model);

    void onMemInfo(MemInfoRes model);

}
