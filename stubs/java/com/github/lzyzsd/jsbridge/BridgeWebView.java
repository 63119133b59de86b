// Stand-in for the JsBridge library: a WebView whose pages can call window.WebViewJavascriptBridge.send(string); the string goes to the default handler on the main thread.
package com.github.lzyzsd.jsbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

public class BridgeWebView extends WebView {
    private BridgeHandler mDefaultHandler;

    public BridgeWebView(Context context) {
        super(context);
        addBridge();
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addBridge();
    }

    public void setDefaultHandler(BridgeHandler handler) {
        mDefaultHandler = handler;
    }

    @SuppressLint({"JavascriptInterface", "AddJavascriptInterface"})
    private void addBridge() {
        addJavascriptInterface(new Bridge(), "WebViewJavascriptBridge");
    }

    /** The object pages see as window.WebViewJavascriptBridge. */
    public class Bridge {
        @JavascriptInterface
        public void send(final String data) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (mDefaultHandler != null) {
                        // The pages' send takes no reply, so the callback drops it.
                        mDefaultHandler.handler(data, new CallBackFunction() {
                            @Override
                            public void onCallBack(String reply) {
                            }
                        });
                    }
                }
            });
        }
    }
}
