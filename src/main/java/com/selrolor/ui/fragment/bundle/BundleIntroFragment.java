/*
 * Shows a bundle's introduction HTML in a WebViewExt, with a no-data text when the HTML is empty.
 * setIntroDetail may arrive before or after the views are bound: it stores the text so initView
 * can load it, and updates the views directly when they exist. When it arrives before binding,
 * only the web view is filled later and noDataTv is not toggled.
 */
package com.selrolor.ui.fragment.bundle;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.selrolor.R;
import com.selrolor.ui.base.BaseFragment;
import com.selrolor.utils.WebViewExt;

/**
 * @Description 专辑-简介
 */

public class BundleIntroFragment extends BaseFragment {
    @Bind(R.id.web_view)
    WebViewExt webViewExt;
    @Bind(R.id.no_data_tv)
    TextView noDataTv;
    private String detail;

    /**
     * required 请求失败，重新点击刷新所需
     */
    @Override
    protected void onNetRefresh(boolean isBtnClick) {

    }

    @Override
    protected boolean hasFailFrag() {
        // Returns false and leaves onNetRefresh empty, because this fragment makes no request of
        // its own to retry.
        return false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    public static BundleIntroFragment newInstance(int pos) {
        BundleIntroFragment fragment = new BundleIntroFragment();
        Bundle args = new Bundle();
        args.putInt("pos", pos);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void setupViews(LayoutInflater inflater) {

        setContentView(inflater, R.layout.fragment_bundle_intro);
    }

    @Override
    protected void initView() {
        setNoTitle();

        // Loads whatever detail holds at this point, which is null if setIntroDetail has not been
        // called yet.
        webViewExt.loadDataWithBaseURL(detail);

    }

    public void setIntroDetail(String detail){
        this.detail=detail;

        // The views are null until binding, so both updates are guarded.
        if (noDataTv != null) {
            if (TextUtils.isEmpty(detail)) {
                noDataTv.setVisibility(View.VISIBLE);
            } else {
                noDataTv.setVisibility(View.GONE);
            }
        }

        if (webViewExt != null) {
            webViewExt.loadDataWithBaseURL(detail);
        }
    }

}
