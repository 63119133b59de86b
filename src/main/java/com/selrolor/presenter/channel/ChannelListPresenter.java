/*
 * Loads a channel's contents and passes the response to the view's onCourseList, or the failure
 * text to showErrorMessage. The result is dropped when no view is attached.
 */
package com.selrolor.presenter.channel;

import com.selrolor.api.APIService;
import com.selrolor.api.ApiCallback;
import com.selrolor.presenter.base.BasePresenter;
import com.selrolor.resp.ChannelListResp;

import java.util.HashMap;
import java.util.Map;

public class ChannelListPresenter extends BasePresenter<ChannelListView> {

  public ChannelListPresenter(ChannelListView view) {
    onCreate();
    attachView(view);
  }

  /**
   * limit is sent as its decimal string, so 20 goes out as "20". channelId and marker are
   * forwarded exactly as given, including null.
   */
  public void postChannelContents(String channelId,String marker,int limit) {
    Map<String, String> map = new HashMap<>();
    map.put("channelId", channelId);
    map.put("marker", marker);
    map.put("limit", limit+"");
    addSubscription(APIService.postChannelContents(map), new ApiCallback<ChannelListResp>() {
      @Override
      public void onSuccess(ChannelListResp model) {
        if (getView() != null) {
          getView().onCourseList(model);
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
