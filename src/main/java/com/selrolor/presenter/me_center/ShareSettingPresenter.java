/*
 * Fetches share settings and share posters for the share screen. All four requests send an empty
 * map through addSubscription and forward the reply to ShareSettingView, with errors going to
 * showErrorMessage and replies dropped when getView() is null. postDMProfile reports through
 * onSuccess with a ShareSettingResp. The three poster requests differ only in the APIService
 * endpoint, and all of them report through onCommonShare, so the view cannot tell from the
 * callback which poster request a reply came from. If two poster requests are in flight, the reply
 * that arrives last is the one the view ends up showing.
 */
package com.selrolor.presenter.me_center;

import com.selrolor.api.APIService;
import com.selrolor.api.ApiCallback;
import com.selrolor.presenter.base.BasePresenter;
import com.selrolor.resp.PosterShareResp;
import com.selrolor.resp.ShareSettingResp;

import java.util.HashMap;
import java.util.Map;

public class ShareSettingPresenter extends BasePresenter<ShareSettingView> {

    public ShareSettingPresenter(ShareSettingView v) {
        onCreate();
        attachView(v);
    }

    public void postDMProfile() {
        Map<String, String> map = new HashMap<>();
        // The settings reply has its own response type and callback, unlike the poster requests
        // below.
        addSubscription(APIService.postDMProfile(map), new ApiCallback<ShareSettingResp>() {
            @Override
            public void onSuccess(ShareSettingResp model) {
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


    public void postPosterHome() {
        Map<String, String> map = new HashMap<>();
        // Home poster; it shares the onCommonShare callback with the member and agent posters.
        addSubscription(APIService.postPosterHome(map), new ApiCallback<PosterShareResp>() {
            @Override
            public void onSuccess(PosterShareResp model) {
                if (getView() != null) {
                    getView().onCommonShare(model);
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


    public void postPosterMember() {
        Map<String, String> map = new HashMap<>();
        // Member poster, requested through postMemberPoster.
        addSubscription(APIService.postMemberPoster(map), new ApiCallback<PosterShareResp>() {
            @Override
            public void onSuccess(PosterShareResp model) {
                if (getView() != null) {
                    getView().onCommonShare(model);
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

    public void postPosterAgent() {
        Map<String, String> map = new HashMap<>();
        // Agent poster; it is identical to the two above apart from the endpoint.
        addSubscription(APIService.postPosterAgent(map), new ApiCallback<PosterShareResp>() {
            @Override
            public void onSuccess(PosterShareResp model) {
                if (getView() != null) {
                    getView().onCommonShare(model);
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
