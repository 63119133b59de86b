/*
 * Shows the user protocol. setupViews reads the protocol text from the app's assets through
 * FileUtils and passes it to the WebViewExt field for display. Nothing on this screen needs a
 * network refresh, so onNetRefresh does nothing.
 */
package com.selrolor.ui.activity.login_flow;

import android.os.Bundle;

import butterknife.Bind;

import com.selrolor.R;
import com.selrolor.audio_play_helper.utils.FileUtils;
import com.selrolor.ui.base.BaseActivity;
import com.selrolor.utils.WebViewExt;

/**
 * 用户协议
 */

public class UserProtocolActivity extends BaseActivity {
    @Bind(R.id.web_view)
    WebViewExt webViewExt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_userprotocol);
    }

    @Override
    protected void setupViews() {
        setHasFailedFragment(false);
        setTitle(R.string.user_protocol);
        String protocol = FileUtils.getPrtocolFromAssets(this);
        //网页展示协议内容
        webViewExt.loadDataWithBaseURL(protocol);
    }

    @Override
    protected void onNetRefresh(boolean isBtnClick) {

    }

}
