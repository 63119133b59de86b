/*
 * Handles a viewer's actions inside a live room: entering it, checking admin rights, loading
 * messages, looking up and following users, sending chat text, reading the reward ranking, and
 * muting, unmuting or suspending. Each method builds a string map and gives the matching
 * APIService call and an ApiCallback to addSubscription. The callback forwards a success to one
 * LiveUserView method and failure text to showErrorMessage, and skips both when getView() returns
 * null. Several room calls take an optional bundleId that is sent only when it has text. The
 * presenter holds no request state, so the ids must be passed on every call.
 */
package com.selrolor.presenter.traier;

import android.text.TextUtils;

import com.selrolor.api.APIService;
import com.selrolor.api.ApiCallback;
import com.selrolor.presenter.base.BasePresenter;
import com.selrolor.resp.LiveRewardRankResp;
import com.selrolor.resp.LiveVisitResp;
import com.selrolor.resp.LiveVmsgsResp;
import com.selrolor.resp.RewardBankResp;
import com.selrolor.resp.SuccessResp;
import com.selrolor.resp.UserProfileResp;

import java.util.HashMap;
import java.util.Map;

public class LiveUserPresenter extends BasePresenter<LiveUserView> {
    public LiveUserPresenter(LiveUserView view) {
        onCreate();
        attachView(view);
    }

    /**
     * Reports entry into a live room; the LiveVisitResp from the server goes to onVisitLive.
     */
    public void postLiveVisit(String liveId, String bundleId) {
        Map<String, String> map = new HashMap<>();
        map.put("liveId", liveId);
        // TextUtils.isEmpty is true for both null and "", so in either case the bundleId key is
        // left out of the request rather than sent empty.
        if (!TextUtils.isEmpty(bundleId)) {
            map.put("bundleId", bundleId);
        }
        addSubscription(APIService.postLiveVisit(map), new ApiCallback<LiveVisitResp>() {
            @Override
            public void onSuccess(LiveVisitResp resp) {
                if (getView() != null) {
                    getView().onVisitLive(resp);
                }
            }

            @Override
            public void onFailure(String msg) {
                // Failures carry only a message string, so the view is not told which request
                // failed.
                if (getView() != null) {
                    getView().showErrorMessage(msg);
                }
            }

            @Override
            public void onFinish() {
            }
        });
    }

    public void postLiveIsAdmine(String liveId, String bundleId) {
        Map<String, String> map = new HashMap<>();
        map.put("liveId", liveId);
        // Same rule as in postLiveVisit: the key is present only when bundleId has text.
        if (!TextUtils.isEmpty(bundleId)){
            map.put("bundleId", bundleId);
        }
        addSubscription(APIService.postLiveIsAdmine(map), new ApiCallback<SuccessResp>() {
            @Override
            public void onSuccess(SuccessResp resp) {
                if (getView() != null) {
                    getView().onIsAdmine(resp);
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
     * Loads the room's messages, handling the optional bundleId the same way as the visit request.
     */
    public void postLiveMsg(String liveId, String bundleId) {
        Map<String, String> map = new HashMap<>();
        map.put("liveId", liveId);
        if (!TextUtils.isEmpty(bundleId)){
            map.put("bundleId", bundleId);
        }
        addSubscription(APIService.postLiveMsgs(map), new ApiCallback<LiveVmsgsResp>() {
            @Override
            public void onSuccess(LiveVmsgsResp resp) {
                if (getView() != null) {
                    getView().onLiveMsgs(resp);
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
     * Fetches a user's profile for one live room; both ids go into the request.
     */
    public void postUserProfile(String userId, String liveId) {
        Map<String, String> map = new HashMap<>();
        map.put("liveId", liveId);
        map.put("userId", userId);
        addSubscription(APIService.postUserProfile(map), new ApiCallback<UserProfileResp>() {
            @Override
            public void onSuccess(UserProfileResp model) {
                if (getView() != null) {
                    getView().onUserProfil(model);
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
     * Uses the same profile request as postUserProfile but sends the result to onChatUserProfile.
     * avater and name are not sent to the server; only the callback holds them.
     */
    public void postChatUserProfile(String userId, String liveId,String avater,String name) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("liveId", liveId);
        addSubscription(APIService.postUserProfile(map), new ApiCallback<UserProfileResp>() {
            @Override
            public void onSuccess(UserProfileResp model) {
                if (getView() != null) {
                    // The anonymous callback captures the extra arguments, so each reply is paired
                    // with the chat entry that asked for it even when several lookups overlap.
                    getView().onChatUserProfile(model,avater,name,userId);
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

    public void postSendMsg(String liveId, String content) {
        Map<String, String> map = new HashMap<>();
        map.put("liveId", liveId);
        // The message body is sent under the key text.
        map.put("text", content);
        addSubscription(APIService.postSendMsg(map), new ApiCallback<SuccessResp>() {
            @Override
            public void onSuccess(SuccessResp model) {
                if (getView() != null) {
                    getView().onSendMsg(model);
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
     * Only the target user id is put into the map.
     */
    public void postUserFollow(String userId) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        addSubscription(APIService.postUserFollow(map), new ApiCallback<SuccessResp>() {
            @Override
            public void onSuccess(SuccessResp model) {
                if (getView() != null) {
                    getView().onFollowUser(model);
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
     * Reads one page of a live room's reward ranking.
     */
    public void getLiveRewardRank(String liveId, String marker, int limit) {
        Map<String, String> map = new HashMap<>();
        map.put("liveId", liveId);
        map.put("marker", marker);
        // The page size is sent as a decimal string; marker is sent as given, including null.
        map.put("limit", "" + limit);
        addSubscription(APIService.getLiveRewardRank(map), new ApiCallback<LiveRewardRankResp>() {
            @Override
            public void onSuccess(LiveRewardRankResp model) {
                if (getView() != null) {
                    getView().onLiveRewardRankResponse(model);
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
     * The reply is parsed as a RewardBankResp and passed to onLiveMuteableRankResponse; bundleId
     * is optional, as in the other room calls.
     */
    public void postLiveVliveMutable(String liveId, String bundleId) {
        Map<String, String> map = new HashMap<>();
        map.put("liveId", liveId);
        if (!TextUtils.isEmpty(bundleId)) {
            map.put("bundleId", bundleId);
        }
        addSubscription(APIService.postLiveVliveMutable(map), new ApiCallback<RewardBankResp>() {
            @Override
            public void onSuccess(RewardBankResp model) {
                if (getView() != null) {
                    getView().onLiveMuteableRankResponse(model);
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
     * Unmute and mute below send the same userId and liveId pair and differ only in the endpoint
     * and the view callback.
     */
    public void postLiveUnMute(String userId, String liveId) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("liveId", liveId);
        addSubscription(APIService.postLiveUnMute(params), new ApiCallback<SuccessResp>() {
            @Override
            public void onSuccess(SuccessResp model) {
                if (getView() != null) {
                    getView().onUnMuteSuccess(model);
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

    public void postLiveMute(String userId, String liveId) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("liveId", liveId);
        addSubscription(APIService.postLiveMute(params), new ApiCallback<SuccessResp>() {
            @Override
            public void onSuccess(SuccessResp model) {
                if (getView() != null) {
                    getView().onMuteSuccess(model);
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
     * The paused view follows when the room's socket announces suspend.
     */
    public void postLiveSuspend(String liveId) {
        // Only the live id is sent; the map does not name the acting user.
        Map<String, String> params = new HashMap<>();
        params.put("liveId", liveId);
        addSubscription(APIService.postLiveSuspend(params), new ApiCallback<SuccessResp>() {
            // A success leaves the view untouched; only a failure reaches it, through
            // showErrorMessage.
            @Override
            public void onSuccess(SuccessResp model) {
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
