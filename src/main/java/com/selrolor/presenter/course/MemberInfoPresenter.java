/*
 * Fetches the membership list and the user's membership info for a MemberInfoView. Both methods
 * send an empty parameter map through addSubscription. The result goes to onMemList or onMemInfo,
 * and any error goes to showErrorMessage, but only while getView() is not null.
 */
package com.selrolor.presenter.course;

import com.selrolor.api.APIService;
import com.selrolor.api.ApiCallback;
import com.selrolor.presenter.base.BasePresenter;
import com.selrolor.resp.MemInfoRes;
import com.selrolor.resp.MemListRes;

import java.util.HashMap;
import java.util.Map;

public class MemberInfoPresenter extends BasePresenter<MemberInfoView> {

    public MemberInfoPresenter(MemberInfoView view) {
        super.onCreate();
        super.attachView(view);
    }

    /**
     * 获取会员列表
     */
    public void postUserMemList() {
        // No parameters are put, so the request body is empty.
        Map params = new HashMap<>();
        addSubscription(APIService.postUserMemList(params), new ApiCallback<MemListRes>() {
            @Override
            public void onSuccess(MemListRes model) {
                if (getView() != null)
                    getView().onMemList(model);
            }

            @Override
            public void onFailure(String msg) {
                if (getView() != null)
                    getView().showErrorMessage(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 获取会员信息
     */
    public void postUserMemInfo() {
        // This request is also sent with an empty map; the reply goes to onMemInfo instead of
        // onMemList.
        Map params = new HashMap<>();
        addSubscription(APIService.postUserMemInfo(params), new ApiCallback<MemInfoRes>() {
            @Override
            public void onSuccess(MemInfoRes model) {
                if (getView() != null)
                    getView().onMemInfo(model);
            }

            @Override
            public void onFailure(String msg) {
                if (getView() != null)
                    getView().showErrorMessage(msg);
            }

            @Override
            public void onFinish() {
            }
        });
    }

}
