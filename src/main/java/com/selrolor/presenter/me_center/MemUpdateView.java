/*
 * Callbacks MemUpdatePresenter invokes, one per request; onUseCreates also receives the bean and
 * child position passed to postUserMemberQueryAmount, returned unchanged so the view can update
 * the item that asked.
 */
package com.selrolor.presenter.me_center;

import com.selrolor.presenter.base.BaseView;
import com.selrolor.resp.MemInfoRes;
import com.selrolor.resp.MemListRes;
import com.selrolor.resp.StorePayRes;
import com.selrolor.resp.SuccessIntResp;
import com.selrolor.resp.UserQueryAmountRes;
import com.selrolor.resp.bean.MemUpdateBean;

public interface MemUpdateView extends BaseView {
    void onMemList(MemListRes resp);

    void onMemInfo(MemInfoRes resp);

    void onFianceOverall(SuccessIntResp resp);

    void onUseCreates(UserQueryAmountRes resp, MemUpdateBean memUpdateBean, int childPostition);

    void onCreateOrder(StorePayRes resp);
}
