/*
 * Manages a community's post feeds and actions on single posts, sending each result to
 * CommunityDetailView. The three feed methods take communityId, marker and limit, and differ only
 * in the APIService endpoint and the view callback. Three post actions also take a cancel flag and
 * a list position. The flag is sent to the server, and both values are captured so the view gets
 * them back with the response. As in the other presenters, each call goes through addSubscription,
 * a null view drops the result, and a failure's message goes to showErrorMessage.
 */
package com.selrolor.presenter.community;

import com.selrolor.api.APIService;
import com.selrolor.api.ApiCallback;
import com.selrolor.presenter.base.BasePresenter;
import com.selrolor.resp.CommunityPostResp;
import com.selrolor.resp.SuccessResp;

import java.util.HashMap;
import java.util.Map;

public class CommunityDetailPresenter extends BasePresenter<CommunityDetailView> {

  /**
   * Runs onCreate and then attaches the view. The callbacks below rely on getView() to reach it.
   */
  public CommunityDetailPresenter(CommunityDetailView view) {
    onCreate();
    attachView(view);
  }

  /**
   * This method requests APIService.postLatest_posts and answers through onLatest_posts, not a
   * detail callback.
   */
  public void postCommunityDetail(String communityId, String marker, int limit) {
    Map<String, String> map = new HashMap<>();
    map.put("communityId", communityId);
    map.put("marker", marker);
    // limit is sent as its decimal string, so 10 goes out as "10". The two feed methods below
    // build the same three-entry map.
    map.put("limit", limit + "");
    addSubscription(APIService.postLatest_posts(map), new ApiCallback<CommunityPostResp>() {
      @Override
      public void onSuccess(CommunityPostResp model) {
        if (getView() != null) {
          getView().onLatest_posts(model);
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
   * Same map as the latest-posts request, sent to postEssenceDynamic and answered through
   * onEssenceDynamic.
   */
  public void postEssenceDynamic(String communityId, String marker, int limit) {
    Map<String, String> map = new HashMap<>();
    map.put("communityId", communityId);
    map.put("marker", marker);
    map.put("limit", limit + "");
    addSubscription(APIService.postEssenceDynamic(map), new ApiCallback<CommunityPostResp>() {
      @Override
      public void onSuccess(CommunityPostResp model) {
        if (getView() != null) {
          getView().onEssenceDynamic(model);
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
   * Same map again, sent to postOwnerDynamic and answered through onOwnerDynamic.
   */
  public void postOwnerDynamic(String communityId, String marker, int limit) {
    Map<String, String> map = new HashMap<>();
    map.put("communityId", communityId);
    map.put("marker", marker);
    map.put("limit", limit + "");
    addSubscription(APIService.postOwnerDynamic(map), new ApiCallback<CommunityPostResp>() {
      @Override
      public void onSuccess(CommunityPostResp model) {
        if (getView() != null) {
          getView().onOwnerDynamic(model);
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
   * cancel is sent as "true" or "false". position is never sent. Both are captured as finals, so
   * onFavorSuccess receives the exact values of this call even if several requests are in flight.
   */
  public void postCommunityFavor(String postId, final boolean cancel, final int position) {
    Map<String, String> params = new HashMap<>();
    params.put("postId", postId);
    params.put("cancel", cancel + "");
    addSubscription(APIService.postCommunityFavor(params), new ApiCallback<SuccessResp>() {
      @Override
      public void onSuccess(SuccessResp successResp) {
        if (getView() != null) {
          getView().onFavorSuccess(successResp, cancel, position);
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
   * Same shape as postCommunityFavor: postId and the cancel text are sent, and cancel and position
   * come back through onhighlight.
   */
  public void posthighlight(String postId, final boolean cancel, final int position) {
    Map<String, String> params = new HashMap<>();
    params.put("postId", postId);
    params.put("cancel", cancel + "");
    addSubscription(APIService.posthighlight(params), new ApiCallback<SuccessResp>() {
      @Override
      public void onSuccess(SuccessResp successResp) {
        if (getView() != null) {
          getView().onhighlight(successResp, cancel, position);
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
   * Same shape again, sent to APIService.postnotice, with cancel and position returned through
   * onnotice.
   */
  public void postnotice(String postId, final boolean cancel, final int position) {
    Map<String, String> params = new HashMap<>();
    params.put("postId", postId);
    params.put("cancel", cancel + "");
    addSubscription(APIService.postnotice(params), new ApiCallback<SuccessResp>() {
      @Override
      public void onSuccess(SuccessResp successResp) {
        if (getView() != null) {
          getView().onnotice(successResp, cancel, position);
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
   * Sends only postId and captures no position or flag, so onRemovePost receives just the
   * SuccessResp.
   */
  public void postRemovePost(String postId) {
    Map<String, String> params = new HashMap<>();
    params.put("postId", postId);
    addSubscription(APIService.postRemovePost(params), new ApiCallback<SuccessResp>() {
      @Override
      public void onSuccess(SuccessResp successResp) {
        if (getView() != null) {
          getView().onRemovePost(successResp);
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
