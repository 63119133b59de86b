/*
 * Fetches the details of one present by its id and hands the reply to a PresentDetailView. The
 * constructor runs onCreate and then attachView. postPresentDetail registers its request through
 * addSubscription, sends success to the view's onSuccess and sends failure text to
 * showErrorMessage.
 */
package com.selrolor.presenter.present;

import com.selrolor.api.APIService;
import com.selrolor.api.ApiCallback;
import com.selrolor.presenter.base.BasePresenter;
import com.selrolor.resp.PresentDetailResp;

import java.util.HashMap;
import java.util.Map;

public class PresentDetailPresenter extends BasePresenter<PresentDetailView> {


    public PresentDetailPresenter(PresentDetailView view) {
        onCreate();
        attachView(view);

    }

    /**
     * Sends presentId as the only form entry. The reply reaches the view only if getView() is
     * non-null when it arrives.
     */
    public void postPresentDetail(String presentId) {

        Map<String, String> map = new HashMap<>();
        map.put("presentId", presentId);
        addSubscription(APIService.postPresentDetail(map), new ApiCallback<PresentDetailResp>() {
            @Override
            public void onSuccess(PresentDetailResp model) {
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
