/*
 * Receives PostContentPresenter results: the upload response together with the path it was
 * requested for, and the post-save result.
 */
package com.selrolor.presenter.community;

import com.selrolor.presenter.base.BaseView;
import com.selrolor.resp.SuccessResp;
import com.selrolor.resp.UploadResp;

//社区-话题-内容-详情
public interface PostContentView extends BaseView {
	void onCoverSuccess(UploadResp uploadResp, String path);
    void onSuccess(SuccessResp successResp);
}
