/*
 * Backs a community detail screen: it fetches the community, the user's balance, quota and
 * membership data, creates store orders, and handles collecting, visits and contact. Each method
 * fills a new string map, hands the APIService call and an ApiCallback to addSubscription, and
 * returns at once. The callback calls the matching CommentDetailView method on success, or
 * showErrorMessage on failure. Both paths first check getView() for null, so late results with no
 * view are discarded. The methods share no state in this class, so they can be called in any order
 * and their responses arrive independently.
 */
package com.selrolor.presenter.community;

import android.util.Log;

import com.selrolor.api.APIService;
import com.selrolor.api.ApiCallback;
import com.selrolor.presenter.base.BasePresenter;
import com.selrolor.resp.CollectionResp;
import com.selrolor.resp.CommunityDetailResp;
import com.selrolor.resp.MemInfoRes;
import com.selrolor.resp.MemListRes;
import com.selrolor.resp.StorePayRes;
import com.selrolor.resp.SuccessIntResp;
import com.selrolor.resp.SuccessMobileResp;
import com.selrolor.resp.SuccessResp;

import java.util.HashMap;
import java.util.Map;

public class CommentDetailPresenter extends BasePresenter<CommentDetailView> {

  /**
   * onCreate runs before attachView. Every callback below reads the view back through getView().
   */
  public CommentDetailPresenter(CommentDetailView view) {
    onCreate();
    attachView(view);
  }

  public void postCommunityDetail(String communityId) {
    Map<String, String> map = new HashMap<>();
    map.put("communityId", communityId);
    addSubscription(APIService.postCommunityDetail(map), new ApiCallback<CommunityDetailResp>() {
      @Override
      public void onSuccess(CommunityDetailResp model) {
        if (getView() != null) {
          getView().onCommunityDetail(model);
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
   * Sends an empty map to postUserFinaceOverall and delivers the SuccessIntResp to
   * onFianceOverall.
   */
  public void postUserStoreCredit() {
    Map<String, String> params = new HashMap<>();
    addSubscription(APIService.postUserFinaceOverall(params), new ApiCallback<SuccessIntResp>() {
      @Override
      public void onSuccess(SuccessIntResp model) {
        if (getView() != null) {
          getView().onFianceOverall(model);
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
   * productType and productId are forwarded as given, and skuId is always included as a fixed
   * value. The answer reaches the view through onQuotanum.
   */
  public void postQuota_num(String productType,String productId) {
    Map<String, String> params = new HashMap<>();
    params.put("productType", productType);
    params.put("productId", productId);
    params.put("skuId", "");
    addSubscription(APIService.postQuotanum(params), new ApiCallback<SuccessIntResp>() {
      @Override
      public void onSuccess(SuccessIntResp model) {
        if (getView() != null) {
          getView().onQuotanum(model);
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
   * Sends only communityId. The success callback is CollectCommunity, which has no "on" prefix,
   * unlike the other view methods.
   */
  public void postCollectCommunity(String communityId) {
    Map<String, String> params = new HashMap<>();
    params.put("communityId", communityId);
    addSubscription(APIService.postCollectCommunity(params), new ApiCallback<SuccessResp>() {
      @Override
      public void onSuccess(SuccessResp model) {
        if (getView() != null) {
          getView().CollectCommunity(model);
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
   * postUserMemList and postUserMemInfo below both send empty maps. They differ only in the
   * endpoint and in the view callback that gets the result.
   */
  public void postUserMemList() {
    Map<String, String> params = new HashMap<>();
    addSubscription(APIService.postUserMemList(params), new ApiCallback<MemListRes>() {
      @Override
      public void onSuccess(MemListRes model) {
        if (getView() != null) {
          getView().onMemList(model);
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
  public void postUserMemInfo() {
    Map<String, String> params = new HashMap<>();
    addSubscription(APIService.postUserMemInfo(params), new ApiCallback<MemInfoRes>() {
      @Override
      public void onSuccess(MemInfoRes model) {
        if (getView() != null) {
          getView().onMemInfo(model);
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
   * type is never sent to the server. It is captured by the callback and handed back with the
   * StorePayRes through onCreateOrder. credit is sent as text, so 50 goes out as "50". The four
   * string arguments are forwarded unchanged.
   */
  public void postStorCreateTrade(String mediaId, String payType, String payInfo, String input
  , final int type,final int credit) {
    Map<String, String> map = new HashMap<>();
    map.put("mediaId", mediaId);
    map.put("payType", payType);
    map.put("payInfo", payInfo);
    map.put("input", input);
    map.put("credit",""+credit);
    // Writes the input value to the Android log at info level under the tag "input", before the
    // request is queued.
    Log.i("input",input);
    addSubscription(APIService.postStoreCreateTrade(map), new ApiCallback<StorePayRes>() {
      @Override
      public void onSuccess(StorePayRes model) {
        if (getView() != null) {
          getView().onCreateOrder(model,type);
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
   * Issues the same APIService.postBundleIsCollect request as the bundle screen, with the course
   * id as contentId and the caller's contentType.
   */
  public void postCourseIsCollect(String contentType,String courseId){
    Map<String,String> params=new HashMap<>();
    params.put("contentType",contentType);
    params.put("contentId",courseId);
    addSubscription(APIService.postBundleIsCollect(params), new ApiCallback<CollectionResp>() {
      @Override
      public void onSuccess(CollectionResp model) {
        if(getView()!=null){
          getView().onIsCollect(model);
        }
      }

      @Override
      public void onFailure(String msg) {
        if(getView()!=null){
          getView().showErrorMessage(msg);
        }
      }

      @Override
      public void onFinish() {

      }
    });
  }

  /**
   * Sends the same request as the bundle screen's postRemoveCollections. Here the SuccessResp goes
   * to onCannelCollect.
   */
  public void postRemoveCollections(String contentType, String courseId) {
    Map<String, String> params = new HashMap<>();
    params.put("contentType", contentType);
    params.put("contentId", courseId);
    addSubscription(APIService.postRemoveCollections(params), new ApiCallback<SuccessResp>() {
      @Override
      public void onSuccess(SuccessResp model) {
        if (getView() != null) {
          getView().onCannelCollect(model);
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
   * Same parameters as the bundle visit call: delay is fixed at "0", followed by contentType and
   * the course id as contentId.
   */
  public void postCourseVisit(String contentType,String courseId){
    Map<String,String> params=new HashMap<>();
    params.put("delay","0");
    params.put("contentType",contentType);
    params.put("contentId",courseId);
    addSubscription(APIService.postVisit(params), new ApiCallback<SuccessResp>() {
      @Override
      public void onSuccess(SuccessResp model) {
        if(getView()!=null){
          getView().onVisit(model);
        }
      }

      @Override
      public void onFailure(String msg) {
        if(getView()!=null){
          getView().showErrorMessage(msg);
        }
      }

      @Override
      public void onFinish() {

      }
    });
  }
  /**
   * Sends an empty map, as the bundle presenter's CsContact does, and delivers the result to
   * onContact.
   */
  public void CsContact() {
    Map<String, String> params = new HashMap<>();
    addSubscription(APIService.CsContact(params), new ApiCallback<SuccessMobileResp>() {
      @Override
      public void onSuccess(SuccessMobileResp model) {
        if (getView() != null) {
          getView().onContact(model);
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
