/*
 * Sends the share request through APIService.postBigDataShare and passes the result to the
 * attached WxShareView: success goes to onSuccess and a failure message goes to showErrorMessage.
 * The constructor calls onCreate and then attachView, so it must run before postShareCourse. Both
 * callbacks read the view through getView.
 */
package com.selrolor.presenter.wx_big_share;

import com.selrolor.api.APIService;
import com.selrolor.api.ApiCallback;
import com.selrolor.presenter.base.BasePresenter;
import com.selrolor.resp.SuccessResp;

import java.util.HashMap;
import java.util.Map;

public class WxSharePresenter extends BasePresenter<WxShareView> {

    public WxSharePresenter(WxShareView view) {
        onCreate();
        attachView(view);
    }


    public void postShareCourse() {
        // The parameter map is left empty, so this presenter adds no request fields of its own.
        Map<String, String> map = new HashMap<>();
        //分享
        addSubscription(APIService.postBigDataShare(map),
                new ApiCallback<SuccessResp>() {
                    @Override
                    public void onSuccess(SuccessResp model) {
                        // Each callback checks getView for null before touching the view.
                        if (getView() != null) {
                            getView().onSuccess(model);
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        if (getView() != null) {
                            getView().showErrorMessage(msg);
                        }
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }


}
