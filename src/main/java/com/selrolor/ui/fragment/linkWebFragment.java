/*
 * Shows a web page inside a tab: newInstance stores the URL in the arguments, initView reads it
 * back and loads it into a WebView with JavaScript and DOM storage on, and a refresh reloads the
 * current page. Create it only through newInstance, because initView reads getArguments without a
 * null check.
 */
package com.selrolor.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.selrolor.R;
import com.selrolor.ui.base.BaseFragment;

/**
 * 底部 tab 里的网页（link、quotes）
 */
public class linkWebFragment extends BaseFragment {
    private static final String ARG_URL = "url";
    private WebView webView;

    public static linkWebFragment newInstance(String url) {
        linkWebFragment fragment = new linkWebFragment();
        Bundle args = new Bundle();
        args.putString(ARG_URL, url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void setupViews(LayoutInflater inflater) {
        setNoTitle();
        setContentView(inflater, R.layout.layout_link_web);
    }

    @Override
    protected void initView() {
        webView = contentView.findViewById(R.id.link_web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // Links open inside the tab instead of in a browser.
        webView.setWebViewClient(new WebViewClient());
        String url = getArguments().getString(ARG_URL);
        // A null or empty URL leaves the WebView blank instead of failing.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    @Override
    protected void onNetRefresh(boolean flag) {
        webView.reload();
    }

    @Override
    protected boolean hasFailFrag() {
        return false;
    }
}
