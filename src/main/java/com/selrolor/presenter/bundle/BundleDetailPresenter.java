/*
 * Runs a bundle detail screen by turning each view action into one server request and sending the
 * response back to the attached BundleDetailView. Each public method builds a new string map of
 * form parameters, passes the APIService call and an ApiCallback to addSubscription, and returns
 * without waiting for the result. On success the callback calls the view method that matches the
 * request. On failure it passes the message to showErrorMessage. Every callback first checks
 * getView() for null, so a result that arrives with no view attached is dropped. onFinish is empty
 * in each callback.
 */
package com.selrolor.presenter.bundle;

import com.selrolor.api.APIService;
import com.selrolor.api.ApiCallback;
import com.selrolor.presenter.base.BasePresenter;
import com.selrolor.resp.BundleCoursesResp;
import com.selrolor.resp.BundleDetailResp;
import com.selrolor.resp.CollectionResp;
import com.selrolor.resp.SuccessMobileResp;
import com.selrolor.resp.SuccessResp;

import java.util.HashMap;
import java.util.Map;

public class BundleDetailPresenter extends BasePresenter<BundleDetailView> {

  /**
   * Runs the base onCreate step first and then attaches the view that every callback below reports
   * to.
   */
  public BundleDetailPresenter(BundleDetailView view) {
    onCreate();
    attachView(view);
  }

  public void postBundleDetail(String bundleId) {
    Map<String, String> map = new HashMap<>();
    map.put("bundleId", bundleId);
    // withContent is always sent as the string "true". The course list request below sends the
    // same pair.
    map.put("withContent", "true");
    addSubscription(APIService.postCourseBundle(map), new ApiCallback<BundleDetailResp>() {
      @Override
      public void onSuccess(BundleDetailResp model) {
        if (getView() != null) {
          getView().onBundleDetail(model);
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

  public void postBundleCourses(String bundleId) {
    Map<String, String> map = new HashMap<>();
    map.put("bundleId", bundleId);
    map.put("withContent", "true");
    addSubscription(APIService.postCourseBundleCourses(map), new ApiCallback<BundleCoursesResp>() {
      @Override
      public void onSuccess(BundleCoursesResp model) {
        if (getView() != null) {
          getView().onBundleCourses(model);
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
   * The bundle id goes under the generic key contentId, paired with the caller's contentType.
   * postCollectBundle instead sends it under bundleId.
   */
  public void postRemoveCollections(String contentType, String bundleId) {
    Map<String, String> params = new HashMap<>();
    params.put("contentType", contentType);
    params.put("contentId", bundleId);
    addSubscription(APIService.postRemoveCollections(params), new ApiCallback<SuccessResp>() {
      @Override
      public void onSuccess(SuccessResp model) {
        if (getView() != null) {
          getView().onCancelCollect(model);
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
   * Sends an empty parameter map. The only input that matters is the request itself, and its
   * result reaches the view through onContact.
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


  /**
   * Sends only bundleId, with no contentType. Its SuccessResp goes to onCollect, while the reverse
   * request's SuccessResp goes to onCancelCollect.
   */
  public void postCollectBundle(String bundleId) {
    Map<String, String> params = new HashMap<>();
    params.put("bundleId", bundleId);
    addSubscription(APIService.postCollectBundle(params), new ApiCallback<SuccessResp>() {
      @Override
      public void onSuccess(SuccessResp model) {
        if (getView() != null) {
          getView().onCollect(model);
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
   * Uses the same contentType plus contentId pair as postRemoveCollections. The CollectionResp
   * reaches the view through onIsCollect.
   */
  public void postBundleIsCollect(String contentType, String bundleId) {
    Map<String, String> params = new HashMap<>();
    params.put("contentType", contentType);
    params.put("contentId", bundleId);
    addSubscription(APIService.postBundleIsCollect(params), new ApiCallback<CollectionResp>() {
      @Override
      public void onSuccess(CollectionResp model) {
        if (getView() != null) {
          getView().onIsCollect(model);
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

  public void postBundleVisit(String contentType, String bundleId) {
    Map<String, String> params = new HashMap<>();
    // delay is fixed at the string "0". contentType and contentId follow the same scheme as the
    // collection check above.
    params.put("delay", "0");
    params.put("contentType", contentType);
    params.put("contentId", bundleId);
    addSubscription(APIService.postVisit(params), new ApiCallback<SuccessResp>() {
      @Override
      public void onSuccess(SuccessResp model) {
        if (getView() != null) {
          getView().onVisit(model);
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
