/*
 * Replaces the parent's page loading with a presenter request for the promotion URL, then opens
 * that URL in the inherited WebView once the response arrives.
 */
package com.selrolor;

import com.selrolor.presenter.base.BasePresenter;
import com.selrolor.presenter.share.WebViewIView;
import com.selrolor.presenter.share.WebViewPresenter;
import com.selrolor.resp.PromotionUrlAppResp;

/**
 * 推广中心：先向服务器要推广页地址（usr/promotion/url_in_app），再打开网页
 */
public class WebViewActivity extends LinkWebActivity implements WebViewIView {

    @Override
    protected BasePresenter createPresenter() {
        return new WebViewPresenter(this);
    }

    @Override
    protected void loadPage() {
        // The loading indicator stays up until onSuccess dismisses it. The cast on the next line
        // holds because createPresenter returns a WebViewPresenter.
        showLoading();
        ((WebViewPresenter) mPresenter).postPromotionUrlApp();
    }

    @Override
    public void onSuccess(PromotionUrlAppResp resp) {
        dismissLoading();
        webView.loadUrl(resp.getResult());
    }
}
