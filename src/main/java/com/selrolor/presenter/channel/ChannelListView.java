/*
 * Single callback that receives a channel's content list from ChannelListPresenter.
 */
package com.selrolor.presenter.channel;

import com.selrolor.presenter.base.BaseView;
import com.selrolor.resp.ChannelListResp;

public interface ChannelListView extends BaseView {
  void onCourseList(ChannelListResp courseListResp);

}
