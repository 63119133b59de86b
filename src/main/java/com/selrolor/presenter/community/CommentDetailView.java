/*
 * Lists the callbacks through which CommentDetailPresenter delivers each successful result. The
 * failure of any request arrives through BaseView.showErrorMessage instead.
 */
package com.selrolor.presenter.community;

import com.selrolor.presenter.base.BaseView;
import com.selrolor.resp.CollectionResp;
import com.selrolor.resp.CommunityDetailResp;
import com.selrolor.resp.MemInfoRes;
import com.selrolor.resp.MemListRes;
import com.selrolor.resp.StorePayRes;
import com.selrolor.resp.SuccessIntResp;
import com.selrolor.resp.SuccessMobileResp;
import com.selrolor.resp.SuccessResp;

public interface CommentDetailView extends BaseView {
  void onCommunityDetail(CommunityDetailResp communityDetailResp);

  /**
   * onFianceOverall and onQuotanum both take a SuccessIntResp, so only the method called tells
   * which request answered.
   */
  void onFianceOverall(SuccessIntResp intResp);

  void onQuotanum(SuccessIntResp intResp);

  void CollectCommunity(SuccessResp successResp);

  void onMemList(MemListRes memListRes);

  void onMemInfo(MemInfoRes memInfoRes);

  /**
   * type is the value the caller passed to postStorCreateTrade, returned unchanged alongside the
   * order response.
   */
  void onCreateOrder(StorePayRes storePayRes, int type);

  void onIsCollect(CollectionResp collectionResp);

  void onCannelCollect(SuccessResp successResp);

  void onVisit(SuccessResp successResp);

  void onContact(SuccessMobileResp successMobileResp);

}
