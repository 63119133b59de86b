/*
 * Callbacks for ShareSettingPresenter: onSuccess gets the share settings, and onCommonShare gets
 * the reply to any of the three poster requests.
 */
package com.selrolor.presenter.me_center;

import com.selrolor.presenter.base.BaseView;
import com.selrolor.resp.PosterShareResp;
import com.selrolor.resp.ShareSettingResp;

public interface ShareSettingView extends BaseView {
    void onSuccess(ShareSettingResp model);

    void onCommonShare(PosterShareResp model);
}
