/*
 * Wraps a BridgeWebView inflated from a layout and shows HTML fragments in it, turning each video
 * into a tappable image. Each constructor inflates the layout first, then initWebView applies the
 * WebSettings and initWebSetting installs the bridge handler and chrome client.
 * loadDataWithBaseURL passes markup through formatHtmlStr and getNewContent, which rewrite video
 * tags so that a tap sends the video URL over the JavaScript bridge. JsBridgeHandler receives that
 * URL, notifies the optional IOnPlay listener, pauses PlayService and opens VideoPlayerActivity.
 */
package com.selrolor.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.facebook.FacebookSdk;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.selrolor.R;
import com.selrolor.audio_play_helper.service.PlayService;
import com.selrolor.ui.activity.couse_detail.VideoPlayerActivity;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class WebViewExt extends RelativeLayout {
    /**
     * Found by initUsefulLayoutAndSetting, and every other method dereferences it, so inflation
     * has to run before initWebView in each constructor.
     */
    private BridgeWebView webView;
    /**
     * Optional; while null, a tapped video only pauses audio and starts the player.
     */
    private IOnPlay mListener;
    public WebViewExt(Context context) {
        super(context);
        initUsefulLayoutAndSetting();
        initWebView();
    }

    /**
     * The default handler receives every message the page sends without a handler name. The chrome
     * client gives the file chooser hooks empty bodies. formatHtmlStr calls this again, replacing
     * both objects with new instances.
     */
    private void initWebSetting() {
        webView.setDefaultHandler(new JsBridgeHandler());

        webView.setWebChromeClient(new WebChromeClient() {
            public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            }

            public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                    WebChromeClient.FileChooserParams fileChooserParams) {
                return true;
            }

            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        });
    }

    public WebViewExt(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WebViewExt(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initUsefulLayoutAndSetting();
        initWebView();
    }

    private void initUsefulLayoutAndSetting() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.activity_js_webview, this);
        webView = view.findViewById(R.id.webview);
    }

    /**
     * JavaScript must be on for the injected onclick and playVedio script to run. Mixed content is
     * allowed only from API 21, where the setting exists.
     */
    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    private void initWebView() {
        webView.setVerticalScrollBarEnabled(false);

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);

        webSettings.setSupportZoom(false);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);

        webSettings.setSaveFormData(false);
        webSettings.setSavePassword(false);

        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setBlockNetworkImage(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);

        webSettings.setAllowFileAccess(true);
        webSettings.setAllowFileAccessFromFileURLs(false);

        if (Build.VERSION.SDK_INT >= 21) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        //set database path
        String dir = FacebookSdk.getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath();
        webSettings.setDatabasePath(dir);

        initWebSetting();
    }

    /**
     * The base URL is the app's asset folder, so the relative body_style.css link added by
     * formatHtmlStr resolves there. Null or empty input loads an empty page.
     */
    public void loadDataWithBaseURL(String htmlHead) {
        htmlHead = formatHtmlStr(htmlHead);
        webView.loadDataWithBaseURL("file:///android_asset/", htmlHead, "text/html", "UTF-8", null);
    }

    /**
     * Any non-empty input goes through getNewContent and is wrapped in a page with a fixed-scale
     * viewport and the stylesheet link. Every video tag is then renamed to img in the serialized
     * text, so the browser draws the fixed image set as src while keeping data-src and onclick.
     * For example, a video whose src is "a.mp4" is sent as "a.mp4" when tapped, but
     * JsBridgeHandler ignores it because it lacks "http".
     */
    public String formatHtmlStr(String htmlStr) {
        String content;
        if (TextUtils.isEmpty(htmlStr)) {
            content = "";
        } else {
            Boolean isContainVideoHead = !TextUtils.isEmpty(htmlStr);
            content = getNewContent(htmlStr);
            if (isContainVideoHead) {
                initWebSetting();
                content = "<html><head> " +
                        "<meta name=\"viewport\" " +
                        "content=\"width=device-width, " +
                        "initial-scale=1.0," +
                        "minimum-scale=1.0, " +
                        "maximum-scale=1.0, " +
                        "user-scalable=no\"> " +
                        "<link rel=\"stylesheet\" type=\"text/css\" href=\"body_style.css\" />" +
                        "</head><body>" +
                        content.replaceAll("<video", "<img").replaceAll("</video>", "</img>") + "</body></html>";
            }
        }
        return content;
    }

    //开始播放，暂停其他地方正在播放的音频
    private class JsBridgeHandler implements BridgeHandler {
        @Override
        public void handler(String data, CallBackFunction function) {
            if (!TextUtils.isEmpty(data) && data.contains("http")) {
                if (mListener != null) {
                    mListener.OnVideoPlay(data);
                }
                PlayService.getPlayService().pause();
                Intent it = new Intent(getContext(), VideoPlayerActivity.class);
                it.putExtra("preVideoPath", data);
                getContext().startActivity(it);
            }
        }
    }

    /**
     * Called with the URL of a tapped video just before the player activity is started.
     */
    public interface IOnPlay{
        void OnVideoPlay(String audiopath);
    }

    /**
     * Parses with Jsoup and stretches every img to full width with auto height. For each video it
     * moves the original src into data-src, swaps in a fixed image URL and a width style, and
     * points onclick at playVedio, which hands its argument to WebViewJavascriptBridge.send. The
     * script is appended inside every video, so n videos carry n identical definitions. The result
     * is Jsoup's serialization of the whole document.
     */
    private String getNewContent(String htmltext) {
        String newContent;
        if (TextUtils.isEmpty(htmltext)) {
            newContent = "";
        } else {
            Document doc = Jsoup.parse(htmltext);
            Elements elements = doc.getElementsByTag("img");

            Elements elementVideo = doc.getElementsByTag("video");

            for (Element element : elements) {
                element.attr("width", "100%").attr("height", "auto");
            }

            for (Element element : elementVideo) {
                String path = element.attr("src");
                element.attr("src", "http://images.example/wks/100192/2018/10/10/8/5bbdcb46cfab572f0ed6f808.jpg");
                element.attr("style", "width:720dp");
                element.attr("data-src", path);
                element.attr("onclick", "playVedio(this.getAttribute('data-src'))");
                element.append("<script>\n" +
                        "function playVedio(src)\n" +
                        "{\n" +
                        "window.WebViewJavascriptBridge.send(src);\n" +
                        "}\n" +
                        "</script> \n");
            }
            newContent = doc.toString();
        }
        return newContent;
    }

    /**
     * The inner view is unusable afterwards, yet getWebView still returns it.
     */
    public void onDestroy() {
        webView.destroy();
    }

    public WebView getWebView() {
        return webView;
    }

    /**
     * Keeps one listener; a later call replaces it, and null stops notifications.
     */
    public void setIOnClickListener(IOnPlay listener) {
        mListener = listener;
    }
}
