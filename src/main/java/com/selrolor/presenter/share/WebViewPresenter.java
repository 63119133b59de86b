/*
 * Fetches a PromotionUrlAppResp for a WebViewIView. The constructor runs onCreate and then
 * attachView, and postPromotionUrlApp registers the request with addSubscription, sending success
 * to onSuccess and failure text to showErrorMessage.
 */
package com.selrolor.presenter.share;

import com.selrolor.api.APIService;
import com.selrolor.api.ApiCallback;
import com.selrolor.presenter.base.BasePresenter;
import com.selrolor.resp.PromotionUrlAppResp;

import java.util.HashMap;
import java.util.Map;

public class WebViewPresenter extends BasePresenter<WebViewIView> {


    public WebViewPresenter(WebViewIView view) {
        onCreate();
        attachView(view);
    }


    /**
     * Sends an empty parameter map. Both callbacks are skipped when getView() returns null, and
     * nothing is done on finish.
     */
    public void postPromotionUrlApp() {
        Map<String, String> map = new HashMap<>();
        addSubscription(APIService.postPromotionUrlApp(map), new ApiCallback<PromotionUrlAppResp>() {
            @Override
            public void onSuccess(PromotionUrlAppResp model) {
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
