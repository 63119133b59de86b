/*
 * Shows a web page inside the app in a WebView and keeps the screen title in step with the page
 * title. setupViews configures the view and then calls loadPage, a hook that subclasses override
 * to obtain the URL another way. A network refresh reloads whatever page is current.
 */
package com.selrolor;

import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.selrolor.ui.base.BaseActivity;

/**
 * 打开 "EXTRA_LOAD_URL" 传入的网页，标题用网页标题
 */
public class LinkWebActivity extends BaseActivity {
    protected WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_link_web);
    }

    @Override
    protected void setupViews() {
        setHasFailedFragment(false);
        webView = findViewById(R.id.link_web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // A plain WebViewClient keeps link clicks loading inside this view instead of handing them
        // to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Fires as each page reports its title, so navigating within the view updates the
                // screen title too.
                setTitle(title);
            }
        });
        loadPage();
    }

    /**
     * Reads the URL from the starting intent's "EXTRA_LOAD_URL" extra.
     */
    protected void loadPage() {
        webView.loadUrl(getIntent().getStringExtra("EXTRA_LOAD_URL"));
    }

    @Override
    protected void onNetRefresh(boolean isBtnClick) {
        webView.reload();
    }

    @Override
    public void onBackPressed() {
        // Back steps through the page history before leaving the screen.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
