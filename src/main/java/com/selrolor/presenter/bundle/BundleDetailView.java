/*
 * Holds the callbacks BundleDetailPresenter uses to hand each response to the screen, one per
 * request. Failures come through BaseView.showErrorMessage instead.
 */
package com.selrolor.presenter.bundle;

import com.selrolor.presenter.base.BaseView;
import com.selrolor.resp.BundleCoursesResp;
import com.selrolor.resp.BundleDetailResp;
import com.selrolor.resp.CollectionResp;
import com.selrolor.resp.SuccessMobileResp;
import com.selrolor.resp.SuccessResp;

public interface BundleDetailView extends BaseView {
  void onBundleDetail(BundleDetailResp bundleDetailResp);

  void onBundleCourses(BundleCoursesResp bundleCoursesResp);

  /**
   * Receives the result of postRemoveCollections. onCollect below receives the result of
   * postCollectBundle, and both carry a SuccessResp.
   */
  void onCancelCollect(SuccessResp successResp);

  void onContact(SuccessMobileResp successMobileResp);

  void onCollect(SuccessResp successResp);

  void onIsCollect(CollectionResp collectionResp);

  void onVisit(SuccessResp successResp);

}
