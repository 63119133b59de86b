/*
 * Requests share data for several kinds of content and reports it to a ShareView. Most methods
 * send one id under a key for that content, call the matching APIService endpoint through
 * addSubscription, and return the resulting ShareBean to onSuccess together with the
 * ShareChoseFragment the caller passed in. This lets the view act on the fragment that started the
 * request. postBigDataShare instead reports a SuccessResp to onBigDataShare. Every failure goes to
 * showErrorMessage, every callback does nothing when getView() returns null, and the constructor
 * runs onCreate before attachView.
 */
package com.selrolor.presenter.share;

import com.selrolor.api.APIService;
import com.selrolor.api.ApiCallback;
import com.selrolor.bean.ui.ShareBean;
import com.selrolor.presenter.base.BasePresenter;
import com.selrolor.resp.SuccessResp;
import com.selrolor.share.ShareChoseFragment;

import java.util.HashMap;
import java.util.Map;

//分享
public class SharePresenter extends BasePresenter<ShareView> {


    public SharePresenter(ShareView view) {
        onCreate();
        attachView(view);
    }

    /**
     * Sends courseId. The fragment is final so the anonymous callback can capture it and hand it
     * back unchanged with the ShareBean.
     */
    public void postShareCourse(String courseId, final ShareChoseFragment shareChoseFragment) {
        Map<String, String> map = new HashMap<>();
        map.put("courseId", courseId);      //课程海报
        addSubscription(APIService.postShareCourse(map), new ApiCallback<ShareBean>() {
            @Override
            public void onSuccess(ShareBean model) {
                // Because of the getView() check, a reply that arrives when no view is returned is
                // dropped without error.
                if (getView() != null) {
                    getView().onSuccess(model, shareChoseFragment);
                }
            }

            // On failure only the message reaches the view, and the fragment is not passed back.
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


    /**
     * The argument named bundleId is sent under the key activityId to the activity share endpoint.
     */
    public void postShareActivity(String bundleId, final ShareChoseFragment shareChoseFragment) {
        Map<String, String> map = new HashMap<>();
        map.put("activityId", bundleId);      //活动海报
        addSubscription(APIService.postShareActivity(map), new ApiCallback<ShareBean>() {
            @Override
            public void onSuccess(ShareBean model) {
                if (getView() != null) {
                    getView().onSuccess(model, shareChoseFragment);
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


    /**
     * Takes no id: the request map is empty, and only the fragment travels through to the result.
     */
    public void postPosterMember(final ShareChoseFragment shareChoseFragment) {
        Map<String, String> map = new HashMap<>();
        addSubscription(APIService.postPosterMember(map), new ApiCallback<ShareBean>() {
            @Override
            public void onSuccess(ShareBean model) {
                if (getView() != null) {
                    getView().onSuccess(model, shareChoseFragment);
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


    /**
     * Sends communityId and returns the ShareBean with the fragment, like the other poster
     * requests.
     */
    public void postShareCommunity(String communityId, final ShareChoseFragment shareChoseFragment) {
        Map<String, String> map = new HashMap<>();
        map.put("communityId", communityId);      //社区海报
        addSubscription(APIService.postShareCommunity(map), new ApiCallback<ShareBean>() {
            @Override
            public void onSuccess(ShareBean model) {
                if (getView() != null) {
                    getView().onSuccess(model, shareChoseFragment);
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


    /**
     * Sends bundleId under the key bundleId; postShareActivity uses the same argument name for a
     * different key.
     */
    public void postShareBundle(String bundleId, final ShareChoseFragment shareChoseFragment) {
        Map<String, String> map = new HashMap<>();
        map.put("bundleId", bundleId);      //bundle海报
        addSubscription(APIService.postShareBundle(map), new ApiCallback<ShareBean>() {
            @Override
            public void onSuccess(ShareBean model) {
                if (getView() != null) {
                    getView().onSuccess(model, shareChoseFragment);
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


    /**
     * Sends trainerId under the same key. All poster methods call the same onSuccess(bean,
     * fragment), so the view can tell them apart only by the fragment it gets back.
     */
    public void postTrainerShare(String trainerId, final ShareChoseFragment shareChoseFragment) {
        Map<String, String> map = new HashMap<>();
        map.put("trainerId", trainerId);   // 主讲海报
        addSubscription(APIService.postTrainerShare(map), new ApiCallback<ShareBean>() {
            @Override
            public void onSuccess(ShareBean model) {
                if (getView() != null) {
                    getView().onSuccess(model, shareChoseFragment);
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


    /**
     * Sends presentId under the key presentId, and the result follows the same onSuccess path as
     * the other poster requests.
     */
    public void postStoreSendPresentInappe(String presentId, final ShareChoseFragment shareChoseFragment) {
        Map<String, String> map = new HashMap<>();
        map.put("presentId", presentId);   // 礼物海报
        addSubscription(APIService.postStoreSendPresentInappe(map), new ApiCallback<ShareBean>() {
            @Override
            public void onSuccess(ShareBean model) {
                if (getView() != null) {
                    getView().onSuccess(model, shareChoseFragment);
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


    /**
     * The lowercase liveid argument is sent under the key liveId.
     */
    public void postLiveShare(String liveid, final ShareChoseFragment shareChoseFragment) {
        Map<String, String> map = new HashMap<>();
        map.put("liveId", liveid);      //直播海报
        addSubscription(APIService.postLiveShare(map), new ApiCallback<ShareBean>() {
            @Override
            public void onSuccess(ShareBean model) {
                if (getView() != null) {
                    getView().onSuccess(model, shareChoseFragment);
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


    /**
     * Sends four entries (url, title, channel and src) with no id and no fragment. The reply is a
     * SuccessResp delivered to onBigDataShare, not onSuccess.
     */
    public void postBigDataShare(String url, String title, String channel, String src) {
        Map<String, String> map = new HashMap<>();
        map.put("url", url);
        map.put("title", title);
        map.put("channel", channel);
        // Values are put as given; HashMap accepts null, so a null argument still produces an
        // entry with a null value.
        map.put("src", src);
        addSubscription(APIService.postBigDataShare(map), new ApiCallback<SuccessResp>() {
            @Override
            public void onSuccess(SuccessResp model) {
                if (getView() != null) {
                    getView().onBigDataShare(model);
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
